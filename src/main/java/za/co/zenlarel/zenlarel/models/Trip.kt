/*
 * Holds the fields shared by BookedTrip and DrivingTrip, which extend this open class: the trip
 * itself, its destination, driver, vehicle and linked event, each annotated field mapped by Gson
 * from the snake_case key it names. Dates, the driver rating and the vehicle year stay as strings,
 * so any parsing or arithmetic on them happens outside these model classes.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

open class Trip : Serializable {

    var id: UUID? = null

    var status: String? = null

    var description: String? = null

    var direction: String? = null

    /**
     * Nullable, so a missing key leaves null, unlike numPassengerSeats below, which falls back to
     * 0; callers must tell an unknown seat count from zero seats.
     */
    @SerializedName("available_seats")
    var availableSeats: Int? = null

    @SerializedName("num_passenger_seats")
    var numPassengerSeats: Int = 0

    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("destination_address")
    var destinationAddress: String? = null

    @SerializedName("destination_google_place_id")
    var destinationGooglePlaceId: String? = null

    @SerializedName("driver_first_name")
    var driverFirstName: String? = null

    @SerializedName("driver_last_name")
    var driverLastName: String? = null

    @SerializedName("driver_image")
    var driverImage: String? = null

    @SerializedName("driver_rating")
    var driverRating: String? = null

    @SerializedName("vehicle_make")
    var vehicleMake: String? = null

    @SerializedName("vehicle_model")
    var vehicleModel: String? = null

    @SerializedName("vehicle_color")
    var vehicleColor: String? = null

    @SerializedName("vehicle_year")
    var vehicleYear: String? = null

    @SerializedName("vehicle_number_plate")
    var vehicleNumberPlate: String? = null

    @SerializedName("vehicle_image")
    var vehicleImage: String? = null

    /**
     * Links to an event by UUID; the name, dates, address and place id after it repeat that
     * event's details.
     */
    @SerializedName("event_id")
    var eventId: UUID? = null

    @SerializedName("event_name")
    var eventName: String? = null

    @SerializedName("event_start_date")
    var eventStartDate: String? = null

    @SerializedName("event_end_date")
    var eventEndDate: String? = null

    @SerializedName("event_address")
    var eventAddress: String? = null

    @SerializedName("event_google_place_id")
    var eventGooglePlaceId: String? = null
}
