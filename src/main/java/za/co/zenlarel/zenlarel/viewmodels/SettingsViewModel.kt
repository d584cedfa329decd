/*
 * Loads the signed-in user's profile for the settings screen into the user LiveData. getUser tries
 * the network first. On failure or no connection, it falls back to the user JSON saved in shared
 * preferences, and the caller's listener is still told the real outcome.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class SettingsViewModel: ViewModel(){
    var user: MutableLiveData<User> = MutableLiveData()

    fun getUser(context: Context, listener: NetworkResponseListener<User>) {
        UserRepository(context).getProfile(object : NetworkResponseListener<User> {
            override fun isLoading(isLoading: Boolean) {
                listener.isLoading(isLoading)
            }

            // user is assigned before the listener runs, so the listener can read the new value.
            override fun success(code: Int, data: User) {
                user.value = data
                listener.success(code, data)
            }

            // This fallback keeps the last saved profile on screen. A missing stored string gives
            // a null user.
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
}
