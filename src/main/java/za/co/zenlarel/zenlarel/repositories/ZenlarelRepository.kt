/*
 * Sends authenticated requests to list, create, update and delete zenlarel records through a
 * Retrofit Webservice, and reports each outcome to a NetworkResponseListener. Each method reads
 * the access token from SharedPreferencesManager when it is called, sends it as "Bearer " plus the
 * token, calls isLoading(true) and enqueues the call asynchronously. Each callback first calls
 * isLoading(false). It then calls success with the HTTP code and body when a body is present,
 * failure with the code and the "message" field of the JSON error body otherwise, or notReached
 * when that error body cannot be read or parsed. Network-level failures are reported as failure
 * with code 500, and create, update and delete log a Firebase Analytics event with the returned id
 * after success.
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
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.responseObjects.DeleteZiplaongResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import java.util.UUID
import javax.inject.Inject

/**
 * The injected Context is used to build the web client, the preferences manager and, in the
 * callbacks, the Firebase Analytics instance.
 */
class ZenlarelRepository @Inject constructor(private val context: Context){
    /**
     * Built once in init and shared by all four request methods.
     */
    private val webservice: Webservice
    /**
     * Source of the access token, which is read again on every request.
     */
    private val spm: SharedPreferencesManager

    init {
        // The service client is built once per repository, using the zenlarel URL option. The
        // token is not fixed here but added on each call.
        webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)
        spm = SharedPreferencesManager(context)
    }

    /**
     * get zipalongs
     * */
    fun getZipalongs(networkResponseListener: NetworkResponseListener<List<Zenlarel>>) {

        // Paired with isLoading(false) as the first step of both onResponse and onFailure, so any
        // loading state shown here is cleared whichever callback runs.
        networkResponseListener.isLoading(true)

        // The token is looked up at call time rather than in init, so a token saved after this
        // repository was created is still picked up.
        webservice.getZipalongs( "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)).enqueue(
            object : Callback<List<Zenlarel>?> {
                override fun onResponse(
                    call: Call<List<Zenlarel>?>,
                    response: Response<List<Zenlarel>?>
                ) {
                    networkResponseListener.isLoading(false)
                    // Retrofit leaves body() null for non-2xx responses, so those take the else
                    // branch; a 2xx response with no body also lands there.
                    val list  = response.body()
                    if (list != null) {
                        networkResponseListener.success(response.code(), list)
                    } else {
                        val jsonObject = JSONObject()
                        try {
                            // For a 2xx response with no body, errorBody() is null, so the !!
                            // throws and the catch below reports notReached instead of failure.
                            val errorString = response.errorBody()!!.string()
                            val jsonObject = JSONObject(errorString)
                            // Expects an error body such as {"message":"Not found"}; with a 404
                            // that becomes failure(404, "Not found"). If the key is missing or the
                            // text is not JSON, the exception goes to notReached.
                            networkResponseListener.failure(response.code(), jsonObject.getString("message"))
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<List<Zenlarel>?>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    // The 500 is set here, not taken from a server, because onFailure means no
                    // HTTP response arrived. t.message may be null.
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

    /**
     * create zenlarel
     * */
    fun createZenlarel(zenlarel: Zenlarel, byteArray: ByteArray?, networkResponseListener: NetworkResponseListener<Zenlarel>) {

        networkResponseListener.isLoading(true)

        var imagePart : MultipartBody.Part? = null
        if (byteArray != null) {
            val requestFile = RequestBody.create(MediaType.parse("image/*"), byteArray)
            imagePart = MultipartBody.Part.createFormData("image", "image", requestFile)
        }

        // First and last name are always sent as text/plain parts. Notes and passphrase get a part
        // only when they are non-null and stay null otherwise.
        val firstName = RequestBody.create(MediaType.parse("text/plain"), zenlarel.firstName)
        val lastName = RequestBody.create(MediaType.parse("text/plain"), zenlarel.lastName)
        var notes : RequestBody? = null
        if (zenlarel.notes != null)
            notes = RequestBody.create(MediaType.parse("text/plain"), zenlarel.notes)
        var passphrase : RequestBody? = null
        if (zenlarel.passphrase != null)
            passphrase = RequestBody.create(MediaType.parse("text/plain"), zenlarel.passphrase)

        // The argument order must match the Webservice createZenlarel signature: token, first
        // name, last name, image, notes, passphrase.
        webservice.createZenlarel("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), firstName, lastName, imagePart, notes, passphrase ).enqueue(
            object : Callback<Zenlarel?> {
                override fun onResponse(
                    call: Call<Zenlarel?>,
                    response: Response<Zenlarel?>
                ) {
                    networkResponseListener.isLoading(false)
                    val created = response.body()
                    if (created != null) {


                        // The listener is told of success before the analytics event is logged.
                        networkResponseListener.success(response.code(), created)

                        //log event
                        val bundle = Bundle()
                        // The logged id is the one in the server's response, not one taken from
                        // the zenlarel passed in.
                        bundle.putString("id", created.id.toString())
                        FirebaseAnalytics.getInstance(context).logEvent("zp_create_zenlarel", bundle)
                    } else {
                        val jsonObject = JSONObject()
                        try {
                            val errorString = response.errorBody()!!.string()
                            val jsonObject = JSONObject(errorString)
                            networkResponseListener.failure(response.code(), jsonObject.getString("message"))
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<Zenlarel?>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

    /**
     * update zenlarel
     * */
    fun updateZenlarel(zenlarel: Zenlarel, byteArray: ByteArray?, networkResponseListener: NetworkResponseListener<Zenlarel>) {

        networkResponseListener.isLoading(true)

        var imagePart : MultipartBody.Part? = null
        if (byteArray != null) {
            val requestFile = RequestBody.create(MediaType.parse("image/*"), byteArray)
            imagePart = MultipartBody.Part.createFormData("image", "image", requestFile)
        }

        val firstName = RequestBody.create(MediaType.parse("text/plain"), zenlarel.firstName)
        val lastName = RequestBody.create(MediaType.parse("text/plain"), zenlarel.lastName)
        var notes : RequestBody? = null
        if (zenlarel.notes != null)
            notes = RequestBody.create(MediaType.parse("text/plain"), zenlarel.notes)
        var passphrase : RequestBody? = null
        if (zenlarel.passphrase != null)
            passphrase = RequestBody.create(MediaType.parse("text/plain"), zenlarel.passphrase)

        // Same parts as createZenlarel, plus zenlarel.id, which tells the server which record to
        // replace; a null imagePart sends no new image.
        webservice.updateZenlarel("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), zenlarel.id, firstName, lastName, imagePart, notes, passphrase ).enqueue(
            object : Callback<Zenlarel?> {
                override fun onResponse(
                    call: Call<Zenlarel?>,
                    response: Response<Zenlarel?>
                ) {
                    networkResponseListener.isLoading(false)
                    val updated = response.body()
                    if (updated != null) {


                        networkResponseListener.success(response.code(), updated)

                        //log event
                        val bundle = Bundle()
                        // As with create, the event records the id from the returned record.
                        bundle.putString("id", updated.id.toString())
                        FirebaseAnalytics.getInstance(context).logEvent("zp_update_zenlarel", bundle)
                    } else {
                        val jsonObject = JSONObject()
                        try {
                            val errorString = response.errorBody()!!.string()
                            val jsonObject = JSONObject(errorString)
                            networkResponseListener.failure(response.code(), jsonObject.getString("message"))
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<Zenlarel?>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

    /**
     * delete zenlarel
     * */
    fun deleteZenlarel(id: UUID, networkResponseListener: NetworkResponseListener<DeleteZiplaongResponse>) {

        networkResponseListener.isLoading(true)

        // Only the record's UUID is sent. The reply is a DeleteZiplaongResponse, whose id is
        // logged after success.
        webservice.deleteZenlarel("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), id ).enqueue(
            object : Callback<DeleteZiplaongResponse?> {
                override fun onResponse(
                    call: Call<DeleteZiplaongResponse?>,
                    response: Response<DeleteZiplaongResponse?>
                ) {
                    networkResponseListener.isLoading(false)
                    val deleteResponse = response.body()
                    if (deleteResponse != null) {

                        // The whole delete response object goes to the listener. Its id is also
                        // copied into the "zp_delete_zenlarel" event below.
                        networkResponseListener.success(response.code(), deleteResponse)

                        //log event
                        val bundle = Bundle()
                        bundle.putString("id", deleteResponse.id.toString())
                        FirebaseAnalytics.getInstance(context).logEvent("zp_delete_zenlarel", bundle)
                    } else {
                        val jsonObject = JSONObject()
                        try {
                            // Same error handling as the other methods: the error body is parsed
                            // as JSON and its "message" is passed on, and any exception becomes
                            // notReached.
                            val errorString = response.errorBody()!!.string()
                            val jsonObject = JSONObject(errorString)
                            networkResponseListener.failure(response.code(), jsonObject.getString("message"))
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<DeleteZiplaongResponse?>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    // As in the other methods, a transport error is reported with the fixed code
                    // 500 and the throwable's message.
                    networkResponseListener.failure(500, t.message)
                }
            })
    }
}
