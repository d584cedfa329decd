/*
 * Keeps the driving trip in progress and its current step for the trip progress bar, and forwards
 * pickup, drop-off and end-of-trip calls to repositories created on each call. Only endTrip reads
 * shared state: it takes the id from trip, so trip must be set before it is called.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.UUID
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.repositories.DriverAllocationRepository
import za.co.zenlarel.zenlarel.repositories.DriverTripRepository
import za.co.zenlarel.zenlarel.requestObjects.PickupAllocationRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.views.TripProgressBar

class InProgressTripViewModel : ViewModel() {

    var trip = MutableLiveData<DrivingTrip>()

    /**
     * Starts at the pickup step; callers advance it.
     */
    var currentStep = MutableLiveData(TripProgressBar.STEP_PICKUP)

    fun pickUpAllocation(context: Context, id: UUID, body: PickupAllocationRequest, networkResponseListener: NetworkResponseListener<Boolean>) {
        DriverAllocationRepository(context).pickUpAllocation(id, body, networkResponseListener)
    }

    fun dropOffAllocation(context: Context, id: UUID, networkResponseListener: NetworkResponseListener<Boolean>) {
        DriverAllocationRepository(context).dropOffAllocation(id, networkResponseListener)
    }

    fun endTrip(context: Context, networkResponseListener: NetworkResponseListener<Boolean>) {
        // Passes null when no trip has been set, because the id is read with a safe call.
        DriverTripRepository(context).endTrip(trip.value?.id, networkResponseListener)
    }

}
