// Part of the Firebase Authentication stand-in (see FirebaseAuth.kt).
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
