// Part of the Firebase Realtime Database replacement (see FirebaseDatabase.kt): the value at a path
// when a listener is called; an object's fields come as a HashMap of its properties.
package com.google.firebase.database

class DataSnapshot internal constructor(val value: Any?)
