/*
 * Holds a selected Place and the current User for event screens, and forwards event queries and
 * creation to a new EventRepository on each call. getUser wraps the caller's listener so that user
 * is filled whichever way the request ends: with the fetched profile on success, or with the one
 * cached in shared preferences on failure or when the server is not reached.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import java.util.UUID
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.EventRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager.Companion.USER

class EventViewModel : ViewModel() {

    /**
     * Set and read by callers; the ViewModel keeps it across configuration changes.
     */
    var place = MutableLiveData<Place>()

    var user = MutableLiveData<User>()

    fun getRiderEvents(context: Context, organisationId: UUID?, startDate: String?, endDate: String?, networkResponseListener: NetworkResponseListener<List<Event>>) {
        EventRepository(context).getRiderEvents(organisationId, startDate, endDate, networkResponseListener)
    }

    fun getDriverEvents(context: Context, organisationId: UUID?, startDate: String?, endDate: String?, networkResponseListener: NetworkResponseListener<List<Event>>) {
        EventRepository(context).getDriverEvents(organisationId, startDate, endDate, networkResponseListener)
    }

    /**
     * Each call builds a fresh repository from the given context, so nothing is kept between
     * requests.
     */
    fun createEvent(context: Context, event: Event, networkResponseListener: NetworkResponseListener<Event>) {
        EventRepository(context).createEvent(event, networkResponseListener)
    }

    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        UserRepository(context).getProfile(object: NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                listener.isLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                // Set before the listener is notified so its callback already sees the new
                // profile; setting value directly requires this to run on the main thread.
                user.value = data
                listener.success(code, data)
            }

            // On failure, fall back to the cached profile
            override fun failure(code: Int, errorMessage: String?) {
                val sharedPreferences = SharedPreferencesManager(context)
                // Deserialises the JSON stored under the USER key into a User.
                user.value = Gson().fromJson(sharedPreferences.getValueString(USER), User::class.java)
                listener.failure(code, errorMessage)
            }

            // Takes the same cached fallback as failure, but is passed on to the caller as
            // notReached.
            override fun notReached() {
                val sharedPreferences = SharedPreferencesManager(context)
                user.value = Gson().fromJson(sharedPreferences.getValueString(USER), User::class.java)
                listener.notReached()
            }
        })
    }

}
