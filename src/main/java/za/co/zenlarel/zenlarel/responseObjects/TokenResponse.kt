/*
 * Gson target for a token reply; a key missing from the JSON leaves its field null.
 */
package za.co.zenlarel.zenlarel.responseObjects

import com.google.gson.annotations.SerializedName

class TokenResponse {

    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("refresh_token")
    var refreshToken: String? = null
}
