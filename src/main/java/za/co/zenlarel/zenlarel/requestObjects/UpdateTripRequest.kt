/*
 * Gson body for a trip update: place id, start date as a string, and description.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName

class UpdateTripRequest {

    @SerializedName("google_place_id")
    var googlePlaceId: String? = null

    @SerializedName("start_date")
    var startDate: String? = null

    var description: String? = null
}
