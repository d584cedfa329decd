/*
 * Holds one process-wide, nullable setup listener, replaced by each `setOnSetupListener` call.
 */
package za.co.zenlarel.zenlarel.sdk

import java.util.UUID

object ZenlarelSingleton {
    interface OnSetupListener {
        fun onSetup(phoneNumber: String?, id: UUID?, callback: ((Boolean) -> Unit))
    }

    var onSetupListener: OnSetupListener? = null
}
