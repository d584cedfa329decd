/*
 * Names a rider by UUID and adds a free-text description; Gson writes the UUID in its string form.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName
import java.util.UUID

class CreateRiderRequestRequest {

    @SerializedName("rider_id")
    var riderId: UUID? = null

    var description: String? = null
}
