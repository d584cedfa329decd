/*
 * Carries a resend_token string from an email OTP reply, null if the key is absent.
 */
package za.co.zenlarel.zenlarel.responseObjects

import com.google.gson.annotations.SerializedName

class OTPViaEmailResponse {
    @SerializedName("resend_token")
    var resendToken: String? = null
}
