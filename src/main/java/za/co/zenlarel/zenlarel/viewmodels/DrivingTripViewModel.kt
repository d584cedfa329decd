/*
 * Backs the screens that show and act on a driver's trips. Most calls go to a new
 * DriverTripRepository, DriverAllocationRepository or UserRepository built from the given context,
 * and the caller's listener is passed straight through. Only two methods use this class's own
 * state. endTrip reads the id from the trip LiveData, so trip must be set first. getUser writes
 * the fetched profile into user, or the locally saved one when the request fails or is not
 * reached.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import java.util.UUID

import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.DriverAllocationRepository
import za.co.zenlarel.zenlarel.repositories.DriverTripRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.responseObjects.DrivingTripsResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class DrivingTripViewModel : ViewModel() {
    /**
     * Trip currently shown. endTrip takes its id from here and sends null when no trip has been
     * set.
     */
    var trip = MutableLiveData<DrivingTrip>()
    var user = MutableLiveData<User>()

    fun endTrip(context: Context, networkResponseListener: NetworkResponseListener<Boolean>) {
        DriverTripRepository(context).endTrip(trip.value?.id, networkResponseListener)
    }

    fun getDrivingTrips(context: Context, organisationId: UUID?, eventId: UUID?, startDate: String?, endDate: String?,
                        networkResponseListener: NetworkResponseListener<DrivingTripsResponse>) {
        DriverTripRepository(context).getDrivingTrips(organisationId, eventId, startDate, endDate, networkResponseListener)
    }

    fun getDrivingTrip(context: Context, id: UUID?, networkResponseListener: NetworkResponseListener<DrivingTrip>) {
        DriverTripRepository(context).getDrivingTrip(id, networkResponseListener)
    }

    /**
     * Allocation calls go to DriverAllocationRepository rather than the trip repository. Rejecting
     * an allocation and cancelling a trip both send the reason text along with the id.
     */
    fun acceptAllocation(context: Context, id: UUID?, networkResponseListener: NetworkResponseListener<Boolean>) {
        DriverAllocationRepository(context).acceptAllocation(id, networkResponseListener)
    }

    fun rejectAllocation(context: Context, id: UUID?, reason: String, networkResponseListener: NetworkResponseListener<Boolean>) {
        DriverAllocationRepository(context).rejectAllocation(id, reason, networkResponseListener)
    }

    fun cancelTrip(context: Context, id: UUID?, reason: String, networkResponseListener: NetworkResponseListener<Boolean>) {
        DriverTripRepository(context).cancelDrivingTrip(id, reason, networkResponseListener)
    }

    fun startTrip(context: Context, id: UUID?, networkResponseListener: NetworkResponseListener<Boolean>) {
        DriverTripRepository(context).startTrip(id, networkResponseListener)
    }

    /**
     * Stores the fetched profile in user. On failure or notReached, it instead decodes the JSON
     * saved under SharedPreferencesManager.USER into user before forwarding the callback, so
     * observers can still get the last saved user when offline.
     */
    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        UserRepository(context).getProfile(object: NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                listener.isLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                user.value = data
                listener.success(code, data)
            }

            // Fall back to the locally stored user
            override fun failure(code: Int, errorMessage: String?) {
                val manager = SharedPreferencesManager(context)
                val string = manager.getValueString(SharedPreferencesManager.USER)

                user.value = Gson().fromJson(string, User::class.java)
                listener.failure(code, errorMessage)
            }

            // notReached takes the same stored-user path as failure but forwards notReached
            // instead.
            override fun notReached() {
                val manager = SharedPreferencesManager(context)
                val string = manager.getValueString(SharedPreferencesManager.USER)

                user.value = Gson().fromJson(string, User::class.java)
                listener.notReached()
            }
        })
    }
}
