/*
 * Cancels a rider booking on the backend by allocation id, sending the given reason inside a
 * ReasonRequest body. The call uses the stored ACCESS_TOKEN as a Bearer header, runs
 * asynchronously, and reports through the listener with the same isLoading, success, failure and
 * notReached pattern as the other repositories in this package.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID
import javax.inject.Inject
import org.json.JSONObject
import za.co.zenlarel.zenlarel.requestObjects.ReasonRequest
import za.co.zenlarel.zenlarel.responseObjects.CancelBookingResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class RiderAllocationRepository @Inject constructor(val context: Context) {

    private val webservice: Webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)

    private val spm = SharedPreferencesManager(context)

    fun cancelBooking(
        allocationId: UUID?,
        reason: String,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        networkResponseListener.isLoading(true)
        val request = ReasonRequest(reason)
        // allocationId is nullable here and is handed to cancelRiderBooking as given, without a
        // check.
        val call: Call<CancelBookingResponse> =
            webservice.cancelRiderBooking(
                "Bearer ${spm?.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
                allocationId,
                request
            )

        call.enqueue(object : Callback<CancelBookingResponse> {
            override fun onResponse(
                call: Call<CancelBookingResponse>,
                response: Response<CancelBookingResponse>
            ) {
                networkResponseListener.isLoading(false)
                val body = response.body()
                // Any non-null body is reported through success, carrying whatever success value
                // it holds, which may be false.
                if (body != null) {
                    networkResponseListener.success(response.code(), body.success)
                } else {
                    var jObjError = JSONObject()
                    try {
                        // An error body that is absent, not JSON or lacks a "message" string is
                        // reported as notReached.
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

            override fun onFailure(call: Call<CancelBookingResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                // Exceptions while sending or handling the call are reported with a fixed code of
                // 500 and the throwable's message.
                networkResponseListener.failure(500, t.message)
            }
        })
    }

}
