/*
 * Serializable passenger record that Gson maps by field, with snake_case keys where annotated; the
 * id is set after construction.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * A passenger (a "zipalong") the user books seats for.
 */
class Zenlarel(
    @SerializedName("first_name")
    var firstName: String?,
    @SerializedName("last_name")
    var lastName: String?,
    var passphrase: String?,
    @SerializedName("special_needs")
    var notes: String?,
    var image: String?
) : Serializable {

    /**
     * Not a constructor parameter, so it stays null until assigned or filled from an "id" key.
     */
    var id: UUID? = null
}
