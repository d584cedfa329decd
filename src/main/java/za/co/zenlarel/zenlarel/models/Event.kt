/*
 * An event read by Gson, with snake_case keys mapped onto properties. Dates come as strings. The
 * no-argument constructor lets the two trip counts default to 0 when their keys are missing.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class Event : Serializable {

    var id: UUID? = null

    var name: String? = null

    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("end_date")
    var endDate: String? = null

    @SerializedName("organisation_id")
    var organisationId: UUID? = null

    var address: String? = null

    @SerializedName("google_place_id")
    var googlePlaceId: String? = null

    /**
     * Trips to the event and back from it; only the rider search fills these.
     */
    @SerializedName("num_trips_there")
    var numTripsThere: Int = 0

    @SerializedName("num_trips_back")
    var numTripsBack: Int = 0
}
