/*
 * Routes vehicle create, read, update and delete calls to a new VehicleRepository on each call,
 * and keeps none of their results. Only getUser stores anything: it puts the profile into user.
 * When the network call fails, it uses the saved copy in shared preferences instead.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import java.util.UUID
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.repositories.VehicleRepository
import za.co.zenlarel.zenlarel.responseObjects.DeleteVehicleResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class VehicleViewModel : ViewModel() {
    var user: MutableLiveData<User> = MutableLiveData()
    /**
     * A null driverId is passed through to the repository as is.
     */
    fun getVehicle(context: Context, driverId: UUID?, networkResponseListener: NetworkResponseListener<List<Vehicle>>) {
        VehicleRepository(context).getVehicle(driverId, networkResponseListener)
    }

    fun updateVehicle(context: Context, vehicle: Vehicle, byteArray: ByteArray?, networkResponseListener: NetworkResponseListener<Vehicle>){
        VehicleRepository(context).updateVehicle(vehicle, byteArray, networkResponseListener)
    }
    /**
     * The new vehicle is linked to driverId, and the optional image bytes are sent with it.
     */
    fun createVehicle(context: Context, vehicle: Vehicle, byteArray: ByteArray?, driverId: UUID?, networkResponseListener: NetworkResponseListener<Vehicle>){
        VehicleRepository(context).createVehicle(vehicle, byteArray, driverId, networkResponseListener)
    }
    fun deleteVehicle(context: Context, id : UUID, networkResponseListener: NetworkResponseListener<DeleteVehicleResponse>){
        VehicleRepository(context).deleteVehicle(id, networkResponseListener)
    }

    /**
     * The wrapper keeps user up to date and then forwards each callback.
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

            // The user is rebuilt from the stored JSON, or is null if none is stored, and the
            // caller still gets the failure code and message.
            override fun failure(code: Int, errorMessage: String?) {
                val sharedPreferencesManager = SharedPreferencesManager(context)
                user.value =
                    Gson().fromJson(
                        sharedPreferencesManager.getValueString(SharedPreferencesManager.USER),
                        User::class.java
                    )
                listener.failure(code, errorMessage)
            }

            // This does the same fallback as a failure, but reports notReached.
            override fun notReached() {
                val sharedPreferencesManager = SharedPreferencesManager(context)
                user.value =
                    Gson().fromJson(
                        sharedPreferencesManager.getValueString(SharedPreferencesManager.USER),
                        User::class.java
                    )
                listener.notReached()
            }
        })
    }
}
