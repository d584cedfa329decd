/*
 * Lists, counts and archives rider requests through a new RiderRequestRepository on each call, and
 * keeps the current user and organisation for the screen. listRiderRequests takes its organisation
 * from the organisationId LiveData, while countRiderRequests takes it as an argument. getUser
 * wraps the caller's listener so that user is set from the server, or from the profile cached in
 * shared preferences when the request fails or the server is not reached.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import java.util.UUID
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.RiderRequestRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager.Companion.USER

class RiderRequestViewModel : ViewModel() {

    var user = MutableLiveData<User>()
    /**
     * Read by listRiderRequests; if it is unset, null is passed to the repository.
     */
    var organisationId = MutableLiveData<UUID>()

    fun listRiderRequests(context: Context, networkResponseListener: NetworkResponseListener<List<RiderRequest>>) {
        RiderRequestRepository(context).listRiderRequests(organisationId.value, networkResponseListener)
    }

    fun deleteRiderRequest(context: Context, riderRequestId: UUID, networkResponseListener: NetworkResponseListener<Boolean>) {
        // Calls archiveRiderRequest on the repository; nothing here removes the request from local
        // state.
        RiderRequestRepository(context).archiveRiderRequest(riderRequestId, networkResponseListener)
    }

    fun countRiderRequests(context: Context, organisationId: UUID?, eventId: UUID?, networkResponseListener: NetworkResponseListener<Int>) {
        // The repository takes the listener first, before the two nullable filters.
        RiderRequestRepository(context).countRiderRequests(networkResponseListener, organisationId, eventId)
    }

    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        UserRepository(context).getProfile(object: NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                listener.isLoading(isLoading)
            }

            override fun success(code: Int, data: User) {
                // Updated before the listener runs so its callback sees the new user; setting
                // value directly requires the main thread.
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

            // Uses the same cache fallback as failure, but is reported to the caller as
            // notReached.
            override fun notReached() {
                val sharedPreferences = SharedPreferencesManager(context)
                user.value = Gson().fromJson(sharedPreferences.getValueString(USER), User::class.java)
                listener.notReached()
            }
        })
    }

}
