/*
 * Holds the estimate only as a string under price_formatted, so this reply gives the app no
 * numeric price.
 */
package za.co.zenlarel.zenlarel.responseObjects

import com.google.gson.annotations.SerializedName

class TripCostEstResponse {
    @SerializedName("price_formatted")
    var priceFormatted: String? = null
}
