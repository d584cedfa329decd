/*
 * Extends Trip with the driver's phone number, a reason and the trip's bookings, each booking
 * holding its own allocations.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BookedTrip : Trip() {

    @SerializedName("driver_phone_number")
    var driverPhoneNumber: String? = null

    var reason: String? = null

    var bookings: List<Booking> = ArrayList()
}
