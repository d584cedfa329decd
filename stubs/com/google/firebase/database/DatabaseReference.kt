// Part of the Firebase Realtime Database replacement (see FirebaseDatabase.kt).
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, if (path.isEmpty()) pathString else "$path/$pathString")

    /** Removes the value at this path and everything under it. */
    fun removeValue(): Task<Void> {
        synchronized(database.values) {
            database.values.keys.removeAll { it == path || path.isEmpty() || it.startsWith("$path/") }
        }
        return Tasks.forResult(null)
    }
}
