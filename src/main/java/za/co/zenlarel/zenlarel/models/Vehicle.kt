/*
 * A driver's vehicle read by Gson, tied to its driver by driverId. archived and numPassengerSeats
 * are primitives, so a missing key reads as false or 0.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class Vehicle(
    var id: UUID?,
    @SerializedName("driver_id")
    var driverId: UUID?,
    var archived: Boolean,
    @SerializedName("number_plate")
    var numberPlate: String?,
    var make: String?,
    var model: String?,
    var year: String?,
    var color: String?,
    @SerializedName("num_passenger_seats")
    var numPassengerSeats: Int,
    var image: String?
) : Serializable
