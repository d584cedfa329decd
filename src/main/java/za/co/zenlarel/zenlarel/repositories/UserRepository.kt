/*
 * Loads and edits the current user's profile through the Retrofit Webservice, and authorises each
 * call with a Bearer header built from the access token held by SharedPreferencesManager. Both
 * methods follow the same cycle on the NetworkResponseListener they are given: isLoading(true), an
 * asynchronous enqueue, then in the callback isLoading(false) followed by success, failure or
 * notReached. A returned user is stored as Gson JSON under the USER preference key, and its id is
 * logged as a Firebase Analytics event.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import javax.inject.Inject

class UserRepository @Inject constructor(val context: Context) {

    /**
     * Built once per repository from ApiClient with the URL_OPTION_ZENLAREL option and shared by
     * both calls.
     */
    private val webservice: Webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)

    /**
     * Supplies the access token for every request and stores the returned user JSON.
     */
    private val spm = SharedPreferencesManager(context)

    /**
     * Asks for the profile. When a body arrives it saves the user, reports success, and then logs
     * zp_user_id with the user's id.
     */
    fun getProfile(networkResponseListener: NetworkResponseListener<User>) {
        networkResponseListener.isLoading(true)
        webservice.getProfile("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)).enqueue(object :
            Callback<User> {
            override fun onFailure(call: Call<User>, t: Throwable) {
                networkResponseListener.isLoading(false)
                // Transport and conversion errors carry no HTTP status, so 500 is reported along
                // with the throwable's message, which may be null.
                networkResponseListener.failure(500, t.message)
            }

            override fun onResponse(call: Call<User>, response: Response<User>) {
                networkResponseListener.isLoading(false)
                if (response.body() != null) {
                    val user = response.body()!!
                    // The user is saved before success is called, so a listener that reads USER
                    // from preferences during success sees the new profile.
                    spm.save(SharedPreferencesManager.USER, Gson().toJson(user))
                    networkResponseListener.success(response.code(), user)

                    val bundle: Bundle = Bundle()
                    bundle.putString("id", "${user.id}")
                    FirebaseAnalytics.getInstance(context).logEvent("zp_user_id", bundle)
                } else {
                    // Any response without a body ends up here, including a 2xx with no content.
                    // The error body must be JSON with a string "message": for example,
                    // {"message":"Unauthorized"} at code 401 gives failure(401, "Unauthorized"). A
                    // missing error body, text that is not JSON or an absent key throws, and is
                    // reported as notReached.
                    var jObjError = JSONObject()
                    try {
                        jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(response.code(), jObjError.getString("message"))
                    } catch ( e:Exception){
                        // This also runs if the listener's own failure call throws, because that
                        // call sits inside the try.
                        networkResponseListener.notReached()
                    }
                }
            }
        })
    }

    /**
     * Sends the edited profile as multipart parts, and adds a new image when byteArray is given.
     */
    fun updateProfile(user:User, byteArray: ByteArray?,networkResponseListener: NetworkResponseListener<User>) {
        networkResponseListener.isLoading(true)
        var mFile:MultipartBody.Part? = null

        if(byteArray != null) {

            mFile = MultipartBody.Part.createFormData(
                "image",
                "image",
                RequestBody.create(
                    MediaType.parse("image/*"),
                    byteArray
                )
            )
        }

        var firstNameRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), user.firstName )
        var lastNameRB: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), user.lastName )
        // firstName and lastName are always sent. The three optional fields below are passed as
        // null whenever the user's value is null.
        var homeGooglePlaceIdRB: RequestBody? = null
        if(user.homeGooglePlaceId!=null) homeGooglePlaceIdRB = RequestBody.create(MediaType.parse("text/plain"), user.homeGooglePlaceId )
        var passphraseRB: RequestBody? = null
        if(user.passphrase != null) passphraseRB = RequestBody.create(MediaType.parse("text/plain"), user.passphrase)
        var notesRB: RequestBody? = null
        if(user.notes != null) notesRB = RequestBody.create(MediaType.parse("text/plain"), user.notes)

        webservice.updateProfile("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),firstNameRB,lastNameRB,passphraseRB,notesRB,mFile,homeGooglePlaceIdRB).enqueue(object :
            Callback<User> {
            override fun onFailure(call: Call<User>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }

            override fun onResponse(call: Call<User>, response: Response<User>) {
                networkResponseListener.isLoading(false)
                if (response.body() != null) {
                    val responseUser = response.body()!!
                    networkResponseListener.success(response.code(), responseUser)
                    // Unlike getProfile, success is reported before the user is saved, so a
                    // listener that reads USER during success still sees the previous value.
                    spm.save(SharedPreferencesManager.USER, Gson().toJson(responseUser))

                    val bundle: Bundle = Bundle()
                    bundle.putString("id", "${responseUser.id}")
                    FirebaseAnalytics.getInstance(context).logEvent("zp_update_profile", bundle)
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
}
