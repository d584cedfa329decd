/*
 * Describes a rider's request as Gson reads it from JSON, tying it to an organisation and a rider
 * by UUID and carrying the rider's name and image.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

class RiderRequest : Serializable {

    var id: UUID? = null

    var description: String? = null

    @SerializedName("organisation_id")
    var organisationId: UUID? = null

    /**
     * Both timestamps stay as raw strings; nothing in this class parses them.
     */
    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("rider_id")
    var riderId: UUID? = null

    @SerializedName("rider_first_name")
    var riderFirstName: String? = null

    @SerializedName("rider_last_name")
    var riderLastName: String? = null

    @SerializedName("rider_image")
    var riderImage: String? = null
}
