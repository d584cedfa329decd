// Stand-in for Bugsnag, the crash-reporting host service, which no registry here serves.
// It reports nothing.
package com.bugsnag.android

import android.content.Context

object Bugsnag {
    @JvmStatic
    fun start(context: Context) {
    }
}
