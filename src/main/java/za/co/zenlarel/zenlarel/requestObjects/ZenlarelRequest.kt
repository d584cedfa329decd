package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * One passenger of a booking: the zipalong's id and where it is picked up.
 */
class ZenlarelRequest {

    var id: UUID? = null

    var passphrase: String? = null

    @SerializedName("special_needs")
    var notes: String? = null

    @SerializedName("google_place_id")
    var googlePlaceId: String? = null
}
