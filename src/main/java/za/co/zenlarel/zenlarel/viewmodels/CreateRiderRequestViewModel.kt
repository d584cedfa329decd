/*
 * Holds the state of a step-by-step rider request form and submits it. createRequest reads
 * description and riderId, adapts the repository's RiderRequest result into a Boolean for the
 * caller, and stores the created request in riderRequest. getUser keeps the fetched profile in
 * user, falling back to the profile cached in shared preferences when the request fails or is not
 * reached. currentStep starts at 0, and the other fields stay null until the form sets them.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import java.util.UUID
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.RiderRequestRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class CreateRiderRequestViewModel : ViewModel() {
    /**
     * A new repository is assigned on each createRequest call; reading it before the first call
     * throws because it is lateinit.
     */
    private lateinit var riderRequestRepository: RiderRequestRepository

    var event: MutableLiveData<Event> = MutableLiveData()
    var description: MutableLiveData<String> = MutableLiveData()
    var currentStep = MutableLiveData<Int>()
    var user: MutableLiveData<User> = MutableLiveData()
    var riderId: MutableLiveData<UUID> = MutableLiveData()
    var initOrgId: MutableLiveData<UUID> = MutableLiveData()
    var riderRequest: MutableLiveData<RiderRequest> = MutableLiveData()

    init {
        currentStep.value = 0
    }
    fun createRequest(context: Context, networkResponseListener: NetworkResponseListener<Boolean>){
        riderRequestRepository = RiderRequestRepository(context)
        // The !! operators throw NullPointerException before any request is sent if description or
        // riderId was never set.
        riderRequestRepository.createRiderRequest(
            description.value!!, riderId.value!!,
            object : NetworkResponseListener<RiderRequest> {
                override fun isLoading(isLoading: Boolean) {
                    return networkResponseListener.isLoading(isLoading)
                }

                override fun success(code: Int, data: RiderRequest) {
                    // postValue only schedules the update, so observers of riderRequest may see it
                    // after the caller's success callback has already run.
                    riderRequest.postValue(data)
                    // The caller only receives true; the created request itself has to be read
                    // from riderRequest.
                    return networkResponseListener.success(code, true)
                }

                override fun failure(code: Int, errorMessage: String?) {
                    // On failure riderRequest keeps its previous value.
                    networkResponseListener.failure(code, errorMessage)
                }

                override fun notReached() {
                    return networkResponseListener.notReached()
                }
            })
    }

    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        val userRepository = UserRepository(context)
        userRepository.getProfile(object : NetworkResponseListener<User>{
            override fun isLoading(isLoading: Boolean) = listener.isLoading(isLoading)
            override fun success(code: Int, data: User) {
                // setValue here, unlike postValue in createRequest, requires this callback to
                // arrive on the main thread.
                user.value = data
                listener.success(code, data)
            }
            // Fall back to the cached profile when the request fails
            override fun failure(code: Int, errorMessage: String?) {
                val sharedPreferencesManager = SharedPreferencesManager(context)
                // If nothing was cached and the lookup returns null, Gson yields null and user is
                // cleared.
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
}
