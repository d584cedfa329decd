/*
 * Carries one passenger's allocation as Gson maps it from JSON: annotated fields take the
 * snake_case key they name, others take their own name, and Serializable lets the object, with its
 * UUID id, be written out whole.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

class Allocation : Serializable {

    var id: UUID? = null

    var address: String? = null

    var type: String? = null

    var reason: String? = null

    /**
     * Fed from the special_needs key, not from a key called notes.
     */
    @SerializedName("special_needs")
    var notes: String? = null

    @SerializedName("google_place_id")
    var googlePlaceId: String? = null

    @SerializedName("passenger_first_name")
    var passengerFirstName: String? = null

    @SerializedName("passenger_last_name")
    var passengerLastName: String? = null

    @SerializedName("passenger_image")
    var passengerImage: String? = null

    @SerializedName("passenger_phone_number")
    var passengerPhoneNumber: String? = null

    var status: String? = null

    var approval: String? = null

    var passphrase: String? = null

    @SerializedName("estimated_cost_formatted")
    var estimatedCostFormatted: String? = null

    /**
     * Stays 0 when the key is absent, because Gson builds the object through its no-argument
     * constructor, which runs this initialiser.
     */
    @SerializedName("meters_to_destination")
    var metersToDestination: Int = 0
}
