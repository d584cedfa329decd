// Part of the Firebase Authentication stand-in (see FirebaseAuth.kt).
package com.google.firebase.auth

abstract class FirebaseUser {
    abstract val uid: String
}
