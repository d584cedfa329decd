/*
 * Holds the state of a multi-step trip edit form, with currentStep starting at 0. updateTrip takes
 * its changes from the UpdateTripRequest the caller builds. Of the held fields, it reads only the
 * trip's id. event, description, place and date are not read here.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.places.api.model.Place
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.repositories.DriverTripRepository
import za.co.zenlarel.zenlarel.requestObjects.UpdateTripRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener

class UpdateTripViewModel : ViewModel() {
    var event : MutableLiveData<Event> = MutableLiveData()
    var description : MutableLiveData<String> = MutableLiveData()
    var place : MutableLiveData<Place> = MutableLiveData()
    var date : MutableLiveData<String> = MutableLiveData()
    var currentStep : MutableLiveData<Int> = MutableLiveData()
    var trip : MutableLiveData<Trip> = MutableLiveData()

    init {
        currentStep.value = 0
    }

    /**
     * If trip is unset, the id is sent as null and the repository decides what happens.
     */
    fun updateTrip(context: Context, updateTripRequest : UpdateTripRequest, networkResponseListener: NetworkResponseListener<Boolean>){
        DriverTripRepository(context).updateTrip(
            trip.value?.id,
            updateTripRequest,
            networkResponseListener)
    }
}
