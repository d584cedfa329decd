// Stand-in for Firebase Performance Monitoring, a host service that no registry here serves. It
// records nothing: a connection is handed back as it came.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
