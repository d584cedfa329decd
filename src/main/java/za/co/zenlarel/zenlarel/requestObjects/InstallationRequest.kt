/*
 * Describes this app installation to the server: bundle id, app and SDK versions, platform, FCM
 * token, a production flag, and optional third-party installation and user ids.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName

class InstallationRequest {

    @SerializedName("bundle_id")
    var bundleId: String? = null

    @SerializedName("app_version")
    var appVersion: String? = null

    @SerializedName("sdk_version")
    var sdkVersion: String? = null

    var platform: String? = null

    @SerializedName("fcm_token")
    var fcmToken: String? = null

    /**
     * Defaults to false, so the installation reads as non-production until a caller sets it.
     */
    @SerializedName("is_production")
    var isProduction: Boolean = false

    @SerializedName("third_party_installation_id")
    var thirdPartyInstallationId: String? = null

    @SerializedName("third_party_user_id")
    var thirdPartyUserId: String? = null
}
