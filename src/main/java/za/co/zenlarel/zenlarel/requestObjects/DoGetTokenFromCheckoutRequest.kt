/*
 * Wraps a single checkout id under the checkout_id key.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName

class DoGetTokenFromCheckoutRequest {

    @SerializedName("checkout_id")
    var checkoutId: String? = null

}
