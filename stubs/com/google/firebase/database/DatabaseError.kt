// Part of the Firebase Realtime Database replacement (see FirebaseDatabase.kt): why a listener was
// cancelled. The in-process store denies no read, so it never cancels one.
package com.google.firebase.database

class DatabaseError internal constructor(val code: Int, val message: String)
