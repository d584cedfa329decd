package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.UUID

/**
 * The signed-in user as GET v1/me returns it; also cached as JSON under the USER preference.
 */
class User : Serializable {

    var id: UUID? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    var image: String? = null

    @SerializedName("phone_number")
    var phoneNumber: String? = null

    @SerializedName("home_address")
    var homeAddress: String? = null

    @SerializedName("home_google_place_id")
    var homeGooglePlaceId: String? = null

    var passphrase: String? = null

    /**
     * Sent and read as "special_needs".
     */
    @SerializedName("special_needs")
    var notes: String? = null

    /**
     * The organisations the user belongs to; empty when there are none.
     */
    var organisations: List<Organisation> = ArrayList()

    @SerializedName("card_name")
    var cardName: String? = null

    @SerializedName("card_last_four_digits")
    var cardLastFourDigits: String? = null

    @SerializedName("card_added_at")
    var cardAddedAt: String? = null

    @SerializedName("card_failed_at")
    var cardFailedAt: String? = null
}
