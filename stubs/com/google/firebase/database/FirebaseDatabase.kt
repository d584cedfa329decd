// Replacement for the Firebase Realtime Database, a server that no registry here serves: one
// in-process tree of values, addressed by slash-separated paths.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    /** The stored values by path; a path's children are the entries under "path/". */
    internal val values = HashMap<String, Any?>()

    val reference: DatabaseReference get() = DatabaseReference(this, "")

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
