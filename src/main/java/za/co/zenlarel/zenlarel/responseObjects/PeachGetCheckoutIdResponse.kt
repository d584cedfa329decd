/*
 * Carries a checkout_id string, the same key that DoGetTokenFromCheckoutRequest sends.
 */
package za.co.zenlarel.zenlarel.responseObjects

import com.google.gson.annotations.SerializedName

class PeachGetCheckoutIdResponse {
    @SerializedName("checkout_id")
    var checkoutId: String? = null
}
