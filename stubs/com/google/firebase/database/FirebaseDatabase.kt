// Replacement for the Firebase Realtime Database, a server that no registry here serves: one
// in-process tree of values, addressed by slash-separated paths. A value written at a path reaches
// every value listener at that path, above it or below it, on the main thread, as Firebase calls them.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class FirebaseDatabase private constructor() {

    /** The stored leaf values by path; a path's children are the entries under "path/". */
    internal val values = HashMap<String, Any?>()

    private val listeners = ArrayList<Pair<String, ValueEventListener>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    val reference: DatabaseReference get() = DatabaseReference(this, "")

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    /** The value at a path: its leaf, or a HashMap of its children, or null when nothing is there. */
    internal fun read(path: String): Any? = synchronized(values) {
        if (values.containsKey(path)) return values[path]
        val prefix = if (path.isEmpty()) "" else "$path/"
        var root: HashMap<String, Any?>? = null
        for ((key, value) in values) {
            if (!key.startsWith(prefix)) continue
            var node = root ?: HashMap<String, Any?>().also { root = it }
            val parts = key.removePrefix(prefix).split('/')
            for (part in parts.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                node = node.getOrPut(part) { HashMap<String, Any?>() } as HashMap<String, Any?>
            }
            node[parts.last()] = value
        }
        root
    }

    /** Runs a change of the stored values, then tells each listener whose value it changed. */
    internal fun change(block: () -> Unit) {
        val affected = synchronized(values) {
            val watched = synchronized(listeners) { listeners.toList() }
            val before = watched.map { read(it.first) }
            block()
            watched.filterIndexed { i, it -> before[i] != read(it.first) }
        }
        affected.forEach { post(it.first, it.second) }
    }

    internal fun addListener(path: String, listener: ValueEventListener) {
        synchronized(listeners) { listeners.add(path to listener) }
        post(path, listener)
    }

    internal fun removeListener(path: String, listener: ValueEventListener) {
        synchronized(listeners) { listeners.removeAll { it.first == path && it.second === listener } }
    }

    private fun post(path: String, listener: ValueEventListener) {
        mainHandler.post {
            val registered = synchronized(listeners) { listeners.any { it.first == path && it.second === listener } }
            if (registered) listener.onDataChange(DataSnapshot(read(path)))
        }
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
