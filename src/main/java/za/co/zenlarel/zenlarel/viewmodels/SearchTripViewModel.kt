/*
 * Keeps the trip-search screen's inputs as LiveData and turns them into repository calls when
 * asked. searchTrips reads the organisation, place, start date and end date at the moment it is
 * called, so the screen must set them first. getUser loads the profile into user. If the fetch
 * fails or the server cannot be reached, it loads the copy saved in shared preferences instead.
 * direction is given a default here but is not passed to the search.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import java.util.UUID
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.repositories.ZenlarelRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class SearchTripViewModel : ViewModel() {

    var organisation : MutableLiveData<UUID> = MutableLiveData()
    var place : MutableLiveData<Place> = MutableLiveData()
    var direction : MutableLiveData<String> = MutableLiveData()
    var startDate : MutableLiveData<String> = MutableLiveData()
    var endDate : MutableLiveData<String> = MutableLiveData()
    var user: MutableLiveData<User> = MutableLiveData()

    /**
     * Setting the default here gives observers of direction a value before the user picks one.
     */
    init {
        direction.value =  Globals.TO
    }

    fun searchTrips(context: Context, networkResponseListener: NetworkResponseListener<List<Trip>>){
        // Any field that was never set is sent as null, and the place is sent only as its id. For
        // example, with only startDate set, the call passes null, null, null, null, that date,
        // null and the listener.
        RiderTripRepository(context).searchTrips(null,
            organisation.value,
            null,
            place.value?.id,
            startDate.value,
            endDate.value,
            networkResponseListener)
    }
    /**
     * The wrapper listener fills user first and then forwards each callback to the caller's
     * listener.
     */
    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        UserRepository(context).getProfile(object : NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                listener.isLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                user.value = data
                listener.success(code, data)
            }

            // The user is rebuilt from the JSON stored under SharedPreferencesManager.USER, but
            // the caller still receives the failure. If nothing is stored, Gson returns null, so
            // user becomes null.
            override fun failure(code: Int, errorMessage: String?) {
                val sharedPreferencesManager = SharedPreferencesManager(context)
                user.value = Gson().fromJson(sharedPreferencesManager.getValueString(SharedPreferencesManager.USER), User::class.java)
                listener.failure(code, errorMessage)
            }

            override fun notReached() {
                val sharedPreferencesManager = SharedPreferencesManager(context)
                user.value = Gson().fromJson(sharedPreferencesManager.getValueString(SharedPreferencesManager.USER), User::class.java)
                listener.notReached()
            }
        })
    }
    /**
     * Passes the listener straight to the repository and stores nothing here.
     */
    fun getZipalongs(context: Context, networkResponseListener: NetworkResponseListener<List<Zenlarel>>){
        ZenlarelRepository(context).getZipalongs(networkResponseListener)
    }
}
