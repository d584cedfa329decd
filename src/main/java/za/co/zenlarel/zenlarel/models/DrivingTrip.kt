/*
 * Extends Trip for the driver's side, adding their phone number, the bookings and four allocation
 * counters that Gson reads from the num_allocations keys.
 */
package za.co.zenlarel.zenlarel.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class DrivingTrip : Trip() {

    @SerializedName("driver_phone_number")
    var driverPhoneNumber: String? = null

    /**
     * Each counter stays 0 when its key is missing from the JSON.
     */
    @SerializedName("num_allocations")
    var numAllocations: Int = 0

    @SerializedName("num_allocations_accepted")
    var numAllocationsAccepted: Int = 0

    @SerializedName("num_allocations_pending")
    var numAllocationsPending: Int = 0

    @SerializedName("num_allocations_rejected")
    var numAllocationsRejected: Int = 0

    var bookings: List<Booking> = ArrayList()
}
