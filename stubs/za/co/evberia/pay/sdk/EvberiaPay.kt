// Stand-in for the Evberia Pay SDK, a payment host service that is not served here. It holds no
// session, so it takes no payment.
package za.co.evberia.pay.sdk

import android.content.Context
import za.co.evberia.pay.sdk.models.ClientInformation

object EvberiaPay {
    @JvmStatic
    fun init(clientInformation: ClientInformation, context: Context) {
    }

    @JvmStatic
    fun logout() {
    }
}
