/*
 * Asks for a trip price estimate for a place id and a number of allocations, which defaults to 0.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName

class TripCostEstRequest {
    @SerializedName("google_place_id")
    var googlePlaceId: String? = null

    @SerializedName("num_allocations")
    var numAllocations: Int = 0
}
