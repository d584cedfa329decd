/*
 * Holds the state of a multi-step trip booking flow in LiveData fields and forwards booking
 * requests to repositories. Each request method builds a new repository from the given Context and
 * passes the caller's listener straight through, so results go to the caller rather than into the
 * fields. getEstTripCost and searchTrips read the current placeId, selectedZipalongs, trip,
 * organisation and event values, so the flow must set those first. validateTrip and bookTrip send
 * the same request through the same repository call and differ only in the validateOnly flag.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.UUID
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.repositories.ZenlarelRepository
import za.co.zenlarel.zenlarel.requestObjects.BookTripRequest
import za.co.zenlarel.zenlarel.requestObjects.TripCostEstRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener

class BookTripViewModel : ViewModel() {
    var event: MutableLiveData<Event> = MutableLiveData()
    var organisation: MutableLiveData<UUID> = MutableLiveData()
    var googlePlaceIds: MutableLiveData<String> = MutableLiveData()
    var direction: MutableLiveData<String> = MutableLiveData()
    var currentStep = MutableLiveData<Int>()
    var address: MutableLiveData<String> = MutableLiveData()
    var placeId: MutableLiveData<String> = MutableLiveData()
    var selectedZipalongs: MutableLiveData<List<Zenlarel>> = MutableLiveData()
    var zipalongs: MutableLiveData<List<Zenlarel>> = MutableLiveData()
    var meZenlarel: MutableLiveData<Zenlarel> = MutableLiveData()
    var includeRider: MutableLiveData<Boolean> = MutableLiveData()
    var trip: MutableLiveData<Trip> = MutableLiveData()

    /**
     * Only currentStep and includeRider get starting values, 0 and false; every other field is
     * null until the flow sets it.
     */
    init {
        currentStep.value = 0
        includeRider.value = false
    }

    fun getZipalongs(
        context: Context,
        networkResponseListener: NetworkResponseListener<List<Zenlarel>>
    ) {
        val zenlarelRepository = ZenlarelRepository(context)
        zenlarelRepository.getZipalongs(networkResponseListener)
    }

    fun getEstTripCost(context: Context, listener: NetworkResponseListener<String?>) {
        val estimateTripCostRequest = TripCostEstRequest()
        estimateTripCostRequest.googlePlaceId = placeId.value
        // The allocation count is the number of selected entries, so it is 0 when the list is
        // empty or was never set.
        estimateTripCostRequest.numAllocations = selectedZipalongs.value?.count() ?: 0

        // The trip id is null if no trip has been stored in trip yet.
        RiderTripRepository(context).estimateTripCost(
            trip.value?.id,
            estimateTripCostRequest,
            listener
        )
    }

    fun getTrip(context: Context, id: UUID?, networkResponseListener: NetworkResponseListener<List<Trip>>) {
        val riderTripRepository = RiderTripRepository(context)
        // This looks up a trip by id alone; every other filter is passed as null.
        riderTripRepository.searchTrips(
            id,
            null,
            null,
            null,
            null,
            null,
            networkResponseListener
        )
    }

    fun bookTrip(
        context: Context,
        tripId: UUID,
        bookTripRequest: BookTripRequest,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        val riderTripRepository = RiderTripRepository(context)
        // The flag is written onto the caller's request object, so it stays false there after the
        // call.
        bookTripRequest.validateOnly = false
        riderTripRepository.bookTrip(tripId, bookTripRequest, networkResponseListener)
    }

    fun validateTrip(
        context: Context,
        tripId: UUID,
        bookTripRequest: BookTripRequest,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        val riderTripRepository = RiderTripRepository(context)
        // Setting validateOnly to true sends the request through the same repository call as
        // bookTrip; the flag remains set on the caller's object.
        bookTripRequest.validateOnly = true
        riderTripRepository.bookTrip(tripId, bookTripRequest, networkResponseListener)
    }

    /**
     * An organisation that was set directly takes precedence over the event's organisationId. If
     * neither is set, null is passed for the organisation filter.
     */
    fun searchTrips(
        context: Context,
        direction: String?,
        networkResponseListener: NetworkResponseListener<List<Trip>>
    ) {
        // The trips of the event's organisation that go to or from its place in that direction.
        RiderTripRepository(context).searchTrips(
            null,
            organisation.value ?: event.value?.organisationId,
            direction,
            event.value?.googlePlaceId,
            null,
            null,
            networkResponseListener
        )
    }

    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        val userRepository = UserRepository(context)
        userRepository.getProfile(listener)
    }

}
