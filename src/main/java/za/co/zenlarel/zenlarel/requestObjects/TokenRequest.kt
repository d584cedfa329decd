/*
 * Builds a token-grant body from a phone number, a one-time code and client credentials. Every
 * field is non-null and set at construction, and the grant type defaults to phone_number_token.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName
import javax.inject.Inject

class TokenRequest @Inject constructor(phoneNumber: String, otp: String, clientId: String, clientSecret: String) {

    @SerializedName("grant_type")
    var grantType: String = "phone_number_token"

    @SerializedName("client_id")
    var clientId: String = clientId

    @SerializedName("client_secret")
    var clientSecret: String = clientSecret

    @SerializedName("phone_number")
    var phoneNumber: String = phoneNumber

    /**
     * The constructor's otp argument is sent under the verification_token key.
     */
    @SerializedName("verification_token")
    var verificationToken: String = otp
}
