// Stand-in for Zoho SalesIQ's live chat (Mobilisten), a host service no registry here serves: opening
// the chat only says, in a toast, that no chat is had here.
package com.zoho.livechat.android

import android.widget.Toast
import com.zoho.salesiqembed.ZohoSalesIQ

object ZohoLiveChat {
    object Chat {
        @JvmStatic
        fun show() {
            ZohoSalesIQ.application?.let { Toast.makeText(it, "Live chat (stand-in): no chat here", Toast.LENGTH_SHORT).show() }
        }
    }
}
