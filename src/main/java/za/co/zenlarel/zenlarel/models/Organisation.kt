package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class Organisation : Serializable {

    var id: UUID? = null

    var name: String? = null

    var image: String? = null

    /**
     * The user's driver id in this organisation: vehicles and driving trips hang off it.
     */
    @SerializedName("driver_id")
    var driverId: UUID? = null

    /**
     * The user's rider id in this organisation, sent with a rider request.
     */
    @SerializedName("rider_id")
    var riderId: UUID? = null
}
