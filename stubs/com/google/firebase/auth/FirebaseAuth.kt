// Stand-in for Firebase Authentication, a sign-in host service that no registry here serves.
// It signs in any email and password at once, as a user whose uid is made from the email.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = object : FirebaseUser() {
            override val uid = UUID.nameUUIDFromBytes(email.toByteArray()).toString()
        }
        return Tasks.forResult(object : AuthResult {
            override val user = user
        })
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
