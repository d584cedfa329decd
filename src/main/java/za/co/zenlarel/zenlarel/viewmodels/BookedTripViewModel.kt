/*
 * Backs the screens for a rider's booked trips by forwarding cancel, lookup and action requests to
 * repositories built from the supplied Context. Most methods hand the caller's listener straight
 * to the repository. getUser wraps that listener so the profile is also stored in user. When the
 * request fails or the server is not reached, it falls back to the JSON profile cached in shared
 * preferences. getBookedTripActions reads trip.value, so a booked trip must be stored in trip
 * before it is called.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import java.util.UUID
import za.co.zenlarel.zenlarel.models.BookedTrip
import za.co.zenlarel.zenlarel.models.BookedTripAction
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.RiderAllocationRepository
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.responseObjects.BookedTripsResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class BookedTripViewModel : ViewModel() {
    var trip = MutableLiveData<BookedTrip>()
    var user: MutableLiveData<User> = MutableLiveData()

    fun cancelBooking(
        context: Context,
        id: UUID?,
        reason: String,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        // Cancellation goes through the allocation repository rather than the trip repository,
        // keyed by the id passed in.
        val riderAllocationRepository = RiderAllocationRepository(context)
        riderAllocationRepository.cancelBooking(id, reason, networkResponseListener)
    }

    fun getBookedTrip(
        context: Context,
        id: UUID?,
        networkResponseListener: NetworkResponseListener<BookedTrip>
    ) {
        val riderTripRepository = RiderTripRepository(context)
        riderTripRepository.getBookedTrip(id, networkResponseListener)
    }

    fun getBookedTrips(
        context: Context,
        organisationId: UUID?,
        eventId: UUID?,
        startDate: String?,
        endDate: String?,
        networkResponseListener: NetworkResponseListener<BookedTripsResponse>
    ) {
        val riderTripRepository = RiderTripRepository(context)
        riderTripRepository.getBookedTrips(organisationId, eventId, startDate, endDate, networkResponseListener)
    }

    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        val userRepository = UserRepository(context)
        // The wrapper updates user before delegating, so observers of user and the caller both
        // receive the profile.
        userRepository.getProfile(object : NetworkResponseListener<User>{
            override fun isLoading(isLoading: Boolean) = listener.isLoading(isLoading)
            override fun success(code: Int, data: User) {
                // setValue must run on the main thread, so this assumes the repository delivers
                // its callbacks there.
                user.value = data
                listener.success(code, data)
            }
            // Fall back to the cached profile when the request fails
            override fun failure(code: Int, errorMessage: String?) {
                val sharedPreferencesManager = SharedPreferencesManager(context)
                // The cached JSON is parsed into a User. If the lookup returns null, Gson yields
                // null and user becomes null.
                user.value = Gson().fromJson(sharedPreferencesManager.getValueString(SharedPreferencesManager.USER), User::class.java)
                // The caller still receives the failure, but only after user has been filled from
                // the cache.
                listener.failure(code, errorMessage)
            }
            override fun notReached() {
                val sharedPreferencesManager = SharedPreferencesManager(context)
                // The same cache fallback as failure applies when the server could not be reached
                // at all.
                user.value = Gson().fromJson(sharedPreferencesManager.getValueString(SharedPreferencesManager.USER), User::class.java)
                listener.notReached()
            }
        })
    }

    fun getBookedTripActions(context: Context, networkResponseListener: NetworkResponseListener<List<BookedTripAction>>) {
        val riderTripRepository = RiderTripRepository(context)
        // The id is null when no booked trip has been stored in trip.
        riderTripRepository.getBookedTripActions(trip.value?.id, networkResponseListener)
    }
}
