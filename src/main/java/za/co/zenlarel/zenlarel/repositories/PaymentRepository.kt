/*
 * Supports adding a card through a payment checkout: getPeachCheckoutId fetches a checkout id from
 * the backend, and doGetTokenFromCheckout later submits that id back. Both calls authenticate with
 * the stored ACCESS_TOKEN as a Bearer header and report asynchronously through
 * NetworkResponseListener, bracketing results with isLoading(true) and isLoading(false). A
 * successful token call also overwrites the cached USER entry in shared preferences with the
 * response and logs the zp_add_card analytics event.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import za.co.zenlarel.zenlarel.requestObjects.DoGetTokenFromCheckoutRequest
import za.co.zenlarel.zenlarel.responseObjects.PeachGetCheckoutIdResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class PaymentRepository @Inject constructor(val context: Context) {

    private val webservice: Webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)
    /**
     * Internal rather than private, so code in the same module can reach this preferences wrapper.
     */
    internal val spm = SharedPreferencesManager(context)

    fun getPeachCheckoutId(networkResponseListener: NetworkResponseListener<String>) {
        networkResponseListener.isLoading(true)

        val call: Call<PeachGetCheckoutIdResponse> =
            webservice.getPeachCheckoutId("Bearer ${spm?.getValueString(
                SharedPreferencesManager.ACCESS_TOKEN)}")

        call.enqueue(object : Callback<PeachGetCheckoutIdResponse> {
            override fun onResponse(
                call: Call<PeachGetCheckoutIdResponse>,
                response: Response<PeachGetCheckoutIdResponse>
            ) {
                networkResponseListener.isLoading(false)
                val body = response.body()
                // A non-null body counts as success and is reduced to its checkoutId string before
                // reaching the listener.
                if (body != null) {
                    networkResponseListener.success(response.code(), body.checkoutId!!)
                } else {
                    var jObjError = JSONObject()
                    // Error replies must be JSON with a "message" string; anything else, including
                    // an absent error body, ends in notReached.
                    try {
                        jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            jObjError.getString("message")
                        )
                    } catch (e: Exception) {
                        networkResponseListener.notReached()
                    }

                }
            }

            override fun onFailure(call: Call<PeachGetCheckoutIdResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }
        })

    }

    /**
     * Takes a checkout id from getPeachCheckoutId; the listener's success payload carries no data,
     * only the outcome and HTTP code.
     */
    fun doGetTokenFromCheckout(checkoutId: String, networkResponseListener: NetworkResponseListener<JSONObject>) {

        networkResponseListener.isLoading(true)
        val body = DoGetTokenFromCheckoutRequest()
        body.checkoutId = checkoutId


        val call: Call<JSONObject> =
            webservice.doGetTokenFromCheckout("Bearer ${spm?.getValueString(
                SharedPreferencesManager.ACCESS_TOKEN)}", body)

        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject>,
                response: Response<JSONObject>
            ) {
                networkResponseListener.isLoading(false)
                val respBody = response.body()
                // Success is keyed on HTTP 200 exactly rather than on a non-null body, so any
                // other code, even another 2xx, takes the error path.
                if (response.code() == 200) {

                    val settings = Bundle()
                    FirebaseAnalytics.getInstance(context).logEvent("zp_add_card", settings)


                    // The response body, serialised with Gson, replaces the cached USER value,
                    // while the listener receives an empty JSONObject rather than that body.
                    spm.save(SharedPreferencesManager.USER, Gson().toJson(respBody))
                    networkResponseListener.success(response.code(), JSONObject())
                } else {
                    var jObjError = JSONObject()
                    try {
                        jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            jObjError.getString("message")
                        )
                    } catch (e: Exception) {
                        networkResponseListener.notReached()
                    }

                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                networkResponseListener.isLoading(false)
                // Exceptions raised while sending the request or handling the response surface as
                // code 500 with the throwable's message.
                networkResponseListener.failure(500, t.message)
            }
        })

    }


}
