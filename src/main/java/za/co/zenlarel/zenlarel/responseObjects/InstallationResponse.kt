/*
 * Echoes the stored installation: its UUID, the owning user's UUID, bundle id, SDK version,
 * platform and third-party ids. Unlike InstallationRequest, it carries no app version, FCM token
 * or production flag.
 */
package za.co.zenlarel.zenlarel.responseObjects

import com.google.gson.annotations.SerializedName
import java.util.UUID

class InstallationResponse {
    var id: UUID? = null

    @SerializedName("bundle_id")
    var bundleId: String? = null

    @SerializedName("user_id")
    var userId: UUID? = null

    @SerializedName("sdk_version")
    var sdkVersion: String? = null

    var platform: String? = null

    @SerializedName("third_party_installation_id")
    var thirdPartyInstallationId: String? = null
    @SerializedName("third_party_user_id")
    var thirdPartyUserId: String? = null
}
