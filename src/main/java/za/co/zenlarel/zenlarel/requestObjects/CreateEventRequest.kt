/*
 * Gson body for creating an event: name, start and end dates as strings, the organisation, and the
 * address with its place id.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName
import java.util.UUID

class CreateEventRequest {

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
}
