/*
 * Describes a trip to create, linked to a request, an event and a vehicle by UUID. Direction,
 * place id and start date are sent as plain strings, and it carries the same validate_only flag as
 * the booking body.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName
import java.util.UUID

class CreateTripRequest {

    @SerializedName("request_id")
    var requestId: UUID? = null

    @SerializedName("event_id")
    var eventId: UUID? = null

    @SerializedName("vehicle_id")
    var vehicleId: UUID? = null

    var direction: String? = null

    @SerializedName("google_place_id")
    var googlePlaceId: String? = null

    @SerializedName("start_date")
    var startDate: String? = null

    /**
     * This stays 0 unless a caller sets it. Gson always writes a primitive Int, so leaving it
     * unset sends zero seats.
     */
    @SerializedName("num_passenger_seats")
    var numPassengerSeats: Int = 0

    var description: String? = null

    @SerializedName("validate_only")
    var validateOnly: Boolean = false
}
