/*
 * Lists, creates, updates and deletes vehicles through the Retrofit Webservice, using a Bearer
 * header built from the access token held by SharedPreferencesManager. Each method calls
 * isLoading(true) and enqueues its call; the callback then calls isLoading(false) before success,
 * failure or notReached. Create and update send their fields as text/plain multipart parts with an
 * optional image part. Create, update and delete log a Firebase Analytics event with the returned
 * id, and nothing is written to preferences.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.responseObjects.DeleteVehicleResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

class VehicleRepository @Inject constructor(private val context: Context) {

    /**
     * One Webservice per repository instance, shared by all four calls.
     */
    private val webservice: Webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)

    /**
     * Used here only to read the access token.
     */
    private val spm = SharedPreferencesManager(context)

    /**
     * Fetches vehicles, optionally filtered by driver, and passes the list to success without
     * storing or logging it.
     */
    fun getVehicle(driverId: UUID?, networkResponseListener: NetworkResponseListener<List<Vehicle>>) {
        networkResponseListener.isLoading(true)
        var params = HashMap<String, String>()
        // With a null driverId the map stays empty and no filter is sent; otherwise driver_id
        // holds the UUID's toString form.
        if(driverId != null) params["driver_id"] = "$driverId"
        webservice.getVehicles("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),params).enqueue(object :
            Callback<List<Vehicle>> {
            override fun onFailure(call: Call<List<Vehicle>>, t: Throwable) {
                networkResponseListener.isLoading(false)
                // Transport and conversion errors carry no status code, so 500 is reported along
                // with the throwable's message.
                networkResponseListener.failure(500, t.message)
            }

            override fun onResponse(call: Call<List<Vehicle>>, response: Response<List<Vehicle>>) {
                networkResponseListener.isLoading(false)
                if (response.body() != null) {
                    networkResponseListener.success(response.code(), response.body()!!)
                } else {
                    // A null body lands here, including a 2xx with no content. The error body is
                    // parsed as JSON and its "message" is passed with the code: for example,
                    // {"message":"Not found"} at 404 gives failure(404, "Not found"). A missing
                    // error body, text that is not JSON, a missing key, or an exception thrown by
                    // failure itself leads to notReached.
                    var jObjError = JSONObject()
                    try {
                        jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(response.code(), jObjError.getString("message"))
                    } catch ( e:Exception){
                        networkResponseListener.notReached()
                    }
                }
            }
        })
    }

    /**
     * Creates a vehicle for a driver. The returned vehicle goes to success, and its id is logged
     * as zp_create_vehicle.
     */
    fun createVehicle(vehicle: Vehicle, byteArray: ByteArray?, driverId: UUID?, networkResponseListener: NetworkResponseListener<Vehicle>) {
        networkResponseListener.isLoading(true)
        var vehicleImageMP:MultipartBody.Part? = null

        if(byteArray != null) {

            vehicleImageMP = MultipartBody.Part.createFormData(
                "image", "image", RequestBody.create(
                    MediaType.parse("image/*"), byteArray
                )
            )
        }

        // String templates turn every field into text, so a null field is sent as the literal text
        // "null" and numbers are sent as digits: a year of 2015 becomes "2015", and four seats
        // become "4".
        val numberPlateRB =
            RequestBody.create(MediaType.parse("text/plain"), "${vehicle.numberPlate}")
        val makeRB =
            RequestBody.create(MediaType.parse("text/plain"), "${vehicle.make}")
        val modelRB =
            RequestBody.create(MediaType.parse("text/plain"), "${vehicle.model}")
        val yearRB =
            RequestBody.create(MediaType.parse("text/plain"), "${vehicle.year}")
        val colorRB =
            RequestBody.create(MediaType.parse("text/plain"), "${vehicle.color}")
        val numPassengerSeatRB =
            RequestBody.create(MediaType.parse("text/plain"), "${vehicle.numPassengerSeats}")
        // Built from the driverId argument, so a null driverId is sent as "null". vehicle.driverId
        // is passed separately below, and the two are not compared.
        val driverIdRB =
            RequestBody.create(MediaType.parse("text/plain"), "$driverId")

        webservice.createVehicle(
            "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
            vehicle.driverId,
            numberPlateRB,
            makeRB,
            modelRB,
            yearRB,
            colorRB,
            numPassengerSeatRB,
            driverIdRB,
            vehicleImageMP
        ).enqueue(object :
            Callback<Vehicle> {
            override fun onFailure(call: Call<Vehicle>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }

            override fun onResponse(call: Call<Vehicle>, response: Response<Vehicle>) {
                networkResponseListener.isLoading(false)
                if (response.body() != null) {
                    // This shadows the vehicle parameter, so from here on id refers to the
                    // server's copy, and that is the id that gets logged.
                    val vehicle = response.body()!!
                    networkResponseListener.success(response.code(), vehicle)

                    val bundle: Bundle = Bundle()
                    bundle.putString("id", "${vehicle.id}")
                    FirebaseAnalytics.getInstance(context).logEvent("zp_create_vehicle", bundle)
                } else {
                    var jObjError = JSONObject()
                    try {
                        jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(response.code(), jObjError.getString("message"))
                    } catch ( e:Exception){
                        networkResponseListener.notReached()
                    }
                }
            }
        })
    }

    /**
     * Sends the same text fields as createVehicle, without any driver id, and addresses the
     * vehicle by vehicle.id. The image part is sent only when byteArray is non-null.
     */
    fun updateVehicle(vehicle: Vehicle, byteArray: ByteArray?,networkResponseListener: NetworkResponseListener<Vehicle>) {
        networkResponseListener.isLoading(true)
        var vehicleImageMP:MultipartBody.Part? = null
        if(byteArray != null) {
            vehicleImageMP = MultipartBody.Part.createFormData(
                "image", "image", RequestBody.create(
                    MediaType.parse("image/*"), byteArray
                )
            )
        }

        // Uses the same text conversion as createVehicle, so null fields become "null".
        val numberPlateRB = RequestBody.create(MediaType.parse("text/plain"), "${vehicle.numberPlate}")
        val makeRB = RequestBody.create(MediaType.parse("text/plain"), "${vehicle.make}")
        val modelRB = RequestBody.create(MediaType.parse("text/plain"), "${vehicle.model}")
        val yearRB = RequestBody.create(MediaType.parse("text/plain"), "${vehicle.year}")
        val colorRB = RequestBody.create(MediaType.parse("text/plain"), "${vehicle.color}")
        val numPassengerSeatRB = RequestBody.create(MediaType.parse("text/plain"), "${vehicle.numPassengerSeats}")

        webservice.updateVehicle(
            "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
            vehicle.id,
            numberPlateRB,
            makeRB,
            modelRB,
            yearRB,
            colorRB,
            numPassengerSeatRB,
            vehicleImageMP
        ).enqueue(object :
            Callback<Vehicle> {
            override fun onFailure(call: Call<Vehicle>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }

            override fun onResponse(call: Call<Vehicle>, response: Response<Vehicle>) {
                networkResponseListener.isLoading(false)
                if (response.body() != null) {
                    // The response vehicle shadows the parameter, so the id logged as
                    // zp_update_vehicle is the server's.
                    val vehicle = response.body()!!
                    networkResponseListener.success(response.code(), vehicle)

                    val bundle: Bundle = Bundle()
                    bundle.putString("id", "${vehicle.id}")
                    FirebaseAnalytics.getInstance(context).logEvent("zp_update_vehicle", bundle)
                } else {
                    var jObjError = JSONObject()
                    try {
                        jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(response.code(), jObjError.getString("message"))
                    } catch ( e:Exception){
                        networkResponseListener.notReached()
                    }
                }
            }
        })
    }

    /**
     * Deletes by id. A null id is passed through unchanged, and the id logged as zp_delete_vehicle
     * comes from the DeleteVehicleResponse, not from the argument.
     */
    fun deleteVehicle(id: UUID?, networkResponseListener: NetworkResponseListener<DeleteVehicleResponse>) {
        networkResponseListener.isLoading(true)

        webservice.deleteVehicle("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), id).enqueue(object :
            Callback<DeleteVehicleResponse> {
            override fun onFailure(call: Call<DeleteVehicleResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }

            override fun onResponse(call: Call<DeleteVehicleResponse>, response: Response<DeleteVehicleResponse>) {
                // isLoading(false) always comes before the outcome callback, so a listener can
                // hide its progress indicator before it shows a result.
                networkResponseListener.isLoading(false)
                if (response.body() != null) {
                    val deleteResponse = response.body()!!
                    networkResponseListener.success(response.code(), deleteResponse)

                    val bundle: Bundle = Bundle()
                    bundle.putString("id", "${deleteResponse.id}")
                    FirebaseAnalytics.getInstance(context).logEvent("zp_delete_vehicle", bundle)
                } else {
                    // Reads the error body the same way as getVehicle: the JSON "message" plus the
                    // status code, or notReached if that fails.
                    var jObjError = JSONObject()
                    try {
                        jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(response.code(), jObjError.getString("message"))
                    } catch ( e:Exception){
                        networkResponseListener.notReached()
                    }
                }
            }
        })
    }
}
