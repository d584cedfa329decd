/*
 * A booked trip timeline entry read by Gson; image_url and updated_at are mapped onto camelCase
 * properties, and every field may be null.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of a booked trip's timeline.
 */
class BookedTripAction : Serializable {

    var title: String? = null

    var description: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null
}
