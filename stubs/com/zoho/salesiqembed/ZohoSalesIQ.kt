// Stand-in for Zoho SalesIQ (Mobilisten), the live-chat host service, which no registry here serves.
// It takes the calls the app makes and opens no chat.
package com.zoho.salesiqembed

import android.app.Application

object ZohoSalesIQ {
    /** Kept for the chat stand-in's toast. */
    var application: Application? = null

    @JvmStatic
    fun init(application: Application, appKey: String, accessKey: String) {
        this.application = application
    }

    @JvmStatic
    fun showLauncher(visible: Boolean) {
    }
}
