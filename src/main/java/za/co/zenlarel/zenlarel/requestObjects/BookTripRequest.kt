/*
 * Holds the options for booking a trip and is mapped to JSON by Gson. It carries a list of
 * ZenlarelRequest entries, a validate_only flag, and rider details alongside an include_rider
 * flag.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName

class BookTripRequest {

    @SerializedName("validate_only")
    var validateOnly: Boolean = false

    var zipalongs: List<ZenlarelRequest>? = null

    @SerializedName("include_rider")
    var includeRider: Boolean = false

    @SerializedName("rider_google_place_id")
    var riderGooglePlaceId: String? = null

    /**
     * The JSON key is fixed to rider_special_needs, so renaming riderNotes does not change the
     * wire format.
     */
    @SerializedName("rider_special_needs")
    var riderNotes: String? = null

    @SerializedName("rider_passphrase")
    var riderPassphrase: String? = null
}
