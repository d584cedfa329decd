// Part of the Firebase Realtime Database replacement (see FirebaseDatabase.kt).
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, if (path.isEmpty()) pathString else "$path/$pathString")

    /** Removes the value at this path and everything under it. */
    fun removeValue(): Task<Void> {
        database.change { clear() }
        return Tasks.forResult(null)
    }

    /**
     * Writes a value here in place of what was here: a string, number or boolean as it is, a map by its
     * entries, an object by its getters' properties (as Firebase maps a class), each a child path.
     */
    fun setValue(value: Any?): Task<Void> {
        database.change {
            clear()
            database.values.keys.removeAll { path.startsWith("$it/") }
            store(path, value)
        }
        return Tasks.forResult(null)
    }

    private fun clear() {
        database.values.keys.removeAll { it == path || path.isEmpty() || it.startsWith("$path/") }
    }

    private fun store(at: String, value: Any?) {
        when (value) {
            null -> {}
            is String, is Number, is Boolean -> database.values[at] = value
            is Map<*, *> -> value.forEach { (k, v) -> store("$at/$k", v) }
            else -> value.javaClass.methods
                .filter { it.parameterCount == 0 && it.declaringClass != Any::class.java && it.name.matches(Regex("(get|is)[A-Z].*")) }
                .forEach { store("$at/" + it.name.replace(Regex("^(get|is)"), "").replaceFirstChar { c -> c.lowercase() }, it.invoke(value)) }
        }
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.addListener(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) = database.removeListener(path, listener)
}
