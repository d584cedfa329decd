/*
 * Sends a driver's accept, reject, pick-up and drop-off actions for an allocation to the web
 * service and reports each outcome through a listener. Every method sets the listener to loading,
 * builds a bearer authorization header from the access token stored in shared preferences, and
 * enqueues an asynchronous Retrofit call. Its callback first clears loading. It then reports one
 * of four results: the response body's success flag, the "message" field of a JSON error body,
 * notReached when that error body cannot be read, or code 500 with the throwable's message when
 * the call fails outright. The methods share only the web service client and the preferences
 * manager, and need no particular call order.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID
import javax.inject.Inject
import za.co.zenlarel.zenlarel.requestObjects.PickupAllocationRequest
import za.co.zenlarel.zenlarel.requestObjects.ReasonRequest
import za.co.zenlarel.zenlarel.responseObjects.AcceptRejectAllocationResponse
import za.co.zenlarel.zenlarel.responseObjects.TripInPorgressResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class DriverAllocationRepository @Inject constructor(val context: Context) {

    /**
     * Created once per repository instance, so all four calls go through the same client and base
     * URL option.
     */
    private val webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)

    /**
     * The token is read from here each time a request is built, so every call uses whichever token
     * is stored at that moment.
     */
    private val spm: SharedPreferencesManager = SharedPreferencesManager(context)

    fun acceptAllocation(
        allocationId: UUID?,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        // Every path through both callbacks calls isLoading(false) before anything else, so each
        // true set here is matched by exactly one false.
        networkResponseListener.isLoading(true)
        webservice.acceptAllocation(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
            allocationId

        ).enqueue(object : Callback<AcceptRejectAllocationResponse?> {
                override fun onResponse(
                    call: Call<AcceptRejectAllocationResponse?>,
                    response: Response<AcceptRejectAllocationResponse?>
                ) {
                    networkResponseListener.isLoading(false)

                    // Retrofit gives a non-null body only for a successful HTTP code that parsed.
                    // A 200 whose body has success false still goes to success(), with false as
                    // the value.
                    if (response.body() != null) {
                        networkResponseListener.success(response.code(), response.body()!!.success)
                        // Returning here keeps the error-body parsing below from running on a
                        // successful response.
                        return
                    }

                    var json = JSONObject()
                    try {
                        // Example: a 404 with {"message":"Not found"} becomes failure(404, "Not
                        // found"). A missing error body, text that is not JSON, or JSON without
                        // "message" all throw here and end in notReached().
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            jObjError.getString("message")
                        )
                    } catch (e: Exception) {
                        networkResponseListener.notReached()
                    }

                }

                // Reached when no HTTP response exists, such as a network or conversion error. It
                // is reported as code 500 so listeners can handle it like a server error.
                override fun onFailure(call: Call<AcceptRejectAllocationResponse?>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }

            })

    }

    /**
     * Same flow as acceptAllocation, except the caller's reason travels in the request body.
     */
    fun rejectAllocation(
        allocationId: UUID?,
        reason: String,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        networkResponseListener.isLoading(true)
        // Wraps the plain reason string in the request object that the web service call expects.
        val body = ReasonRequest(reason)
        webservice.rejectAllocation(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
            allocationId,
            body

        ).enqueue(object : Callback<AcceptRejectAllocationResponse?> {
            override fun onResponse(
                call: Call<AcceptRejectAllocationResponse?>,
                response: Response<AcceptRejectAllocationResponse?>
            ) {
                networkResponseListener.isLoading(false)

                if (response.body() != null) {
                    // The body's success flag is forwarded as is, even when it is false.
                    networkResponseListener.success(response.code(), response.body()!!.success)
                    return
                }

                var json = JSONObject()
                try {
                    // Same error path as in acceptAllocation: a JSON "message" goes to failure,
                    // and anything unreadable goes to notReached().
                    val jObjError = JSONObject(response.errorBody()!!.string())
                    networkResponseListener.failure(
                        response.code(),
                        jObjError.getString("message")
                    )
                } catch (e: Exception) {
                    networkResponseListener.notReached()
                }

            }

            override fun onFailure(call: Call<AcceptRejectAllocationResponse?>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }

        })

    }

    /**
     * Sends the caller-built pick-up body. The trip response type is used, but only its success
     * flag reaches the listener.
     */
    fun pickUpAllocation(
        allocationId: UUID?,
        body: PickupAllocationRequest,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        networkResponseListener.isLoading(true)
        webservice.pickUpAllocation(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
            allocationId,
            body

        ).enqueue(object : Callback<TripInPorgressResponse?> {
                override fun onResponse(
                    call: Call<TripInPorgressResponse?>,
                    response: Response<TripInPorgressResponse?>
                ) {
                    networkResponseListener.isLoading(false)

                    if (response.body() != null) {
                        networkResponseListener.success(response.code(), response.body()!!.success)
                        return
                    }

                    var json = JSONObject()
                    try {
                        // An error body that cannot be parsed, or that has no "message" field,
                        // ends in notReached() instead of failure().
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            jObjError.getString("message")
                        )
                    } catch (e: Exception) {
                        networkResponseListener.notReached()
                    }

                }

                override fun onFailure(call: Call<TripInPorgressResponse?>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }

            })

    }

    /**
     * Takes no request body. Only the allocation id and the authorization header identify the
     * drop-off.
     */
    fun dropOffAllocation(
        allocationId: UUID?,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        networkResponseListener.isLoading(true)

        webservice.dropOffAllocation(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
            allocationId

        ).enqueue(object : Callback<TripInPorgressResponse?> {
                override fun onResponse(
                    call: Call<TripInPorgressResponse?>,
                    response: Response<TripInPorgressResponse?>
                ) {
                    networkResponseListener.isLoading(false)

                    if (response.body() != null) {
                        // Only the success flag of the trip response is passed on. The rest of the
                        // body is dropped.
                        networkResponseListener.success(response.code(), response.body()!!.success)
                        return
                    }

                    var json = JSONObject()
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            jObjError.getString("message")
                        )
                    } catch (e: Exception) {
                        networkResponseListener.notReached()
                    }

                }

                override fun onFailure(call: Call<TripInPorgressResponse?>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    // Transport failures use the same fixed code 500 as the other three actions.
                    networkResponseListener.failure(500, t.message)
                }

            })
    }
}
