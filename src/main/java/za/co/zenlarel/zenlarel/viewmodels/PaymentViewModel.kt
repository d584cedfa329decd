/*
 * Keeps no state for the payment screen; each call builds a new PaymentRepository or
 * UserRepository from the given context. doGetTokenFromCheckout takes a checkout id, such as the
 * one getPeachCheckoutId returns, and reports a raw JSONObject.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.PaymentRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener

class PaymentViewModel : ViewModel() {

    fun getPeachCheckoutId(context: Context, networkResponseListener: NetworkResponseListener<String>) {
        PaymentRepository(context).getPeachCheckoutId(networkResponseListener)
    }

    fun doGetTokenFromCheckout(context: Context, checkoutId: String, networkResponseListener: NetworkResponseListener<JSONObject>) {
        PaymentRepository(context).doGetTokenFromCheckout(checkoutId, networkResponseListener)
    }

    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        // Unlike getUser in the other view models, keeps no LiveData and has no cached fallback;
        // the caller's listener gets the result as is.
        UserRepository(context).getProfile(listener)
    }

}
