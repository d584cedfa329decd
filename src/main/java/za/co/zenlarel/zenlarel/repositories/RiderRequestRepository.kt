/*
 * Wraps the server's rider request endpoints as asynchronous Retrofit calls that report through a
 * NetworkResponseListener. Each public method sets loading on, sends the request with a bearer
 * header built from the access token in shared preferences, and lets a callback finish the job.
 * Every callback first sets loading off. It then sends a non-null body to success, a JSON error
 * body's "message" to failure, and anything it cannot parse to notReached. Transport errors become
 * failure with code 500. After a successful create, update or archive, the callback also logs an
 * analytics event that carries the returned id.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.requestObjects.CreateRiderRequestRequest
import za.co.zenlarel.zenlarel.requestObjects.UpdateRiderRequestRequest
import za.co.zenlarel.zenlarel.responseObjects.ArchiveRequestResponse
import za.co.zenlarel.zenlarel.responseObjects.CountResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import java.util.UUID
import javax.inject.Inject

/**
 * The injected Context builds the web service and the preferences manager. It is also kept so the
 * create, update and archive callbacks can get the analytics instance.
 */
class RiderRequestRepository @Inject constructor(val context: Context) {

    /**
     * Built once per repository instance, and all six calls share it.
     */
    private val webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)
    /**
     * The access token is read inside each method at call time, so every request uses whatever
     * token is stored at that moment.
     */
    private val spm = SharedPreferencesManager(context)

    /**
     * Lists rider requests, with an optional organisation filter. When organisationId is null the
     * query map stays empty and no organisation_id parameter is sent.
     */
    fun listRiderRequests(
        organisationId: UUID?,
        networkResponseListener: NetworkResponseListener<List<RiderRequest>>
    ) {
        // Loading is set true here and set false as the first step of both callbacks, so the
        // listener sees one true followed by one false for each call.
        networkResponseListener.isLoading(true)

        val queries = HashMap<String, String>()
        if (organisationId != null) {
            queries["organisation_id"] = organisationId.toString()
        }

        webservice.getRiderRequests(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}", queries
        )
            .enqueue(object : Callback<List<RiderRequest>> {
                override fun onResponse(
                    call: Call<List<RiderRequest>>,
                    response: Response<List<RiderRequest>>
                ) {
                    networkResponseListener.isLoading(false)

                    // Retrofit gives a null body for non-2xx responses and for 2xx responses with
                    // no content. Both cases fall through to the error branch below.
                    response?.body()?.let {
                        networkResponseListener.success(response.code(), it)
                    } ?: kotlin.run {
                        try {
                            // Three things can throw here, and the catch below handles all of
                            // them. The `!!` throws when there is no error body. JSONObject throws
                            // on text that is not JSON. getString throws when the "message" key is
                            // missing.
                            val json = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(), json.getString("message")
                            )
                        } catch (e: Exception) {
                            // This is reached for unparsable errors and also for a 2xx response
                            // with an empty body, because a successful response has no error body.
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<List<RiderRequest>>,
                    t: Throwable
                ) {
                    networkResponseListener.isLoading(false)
                    // The 500 is not a server status; it is used for any transport failure, such
                    // as no connection or a timeout. The message may be null.
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

    /**
     * Fetches a single rider request. The id is passed through unchanged even if it is null, and
     * the listener receives the deserialized object.
     */
    fun getRiderRequest(
        riderRequestId: UUID?,
        networkResponseListener: NetworkResponseListener<RiderRequest>
    ) {
        networkResponseListener.isLoading(true)

        webservice.getRiderRequest(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}", riderRequestId
        )
            .enqueue(object : Callback<RiderRequest> {
                override fun onResponse(
                    call: Call<RiderRequest>,
                    response: Response<RiderRequest>
                ) {
                    networkResponseListener.isLoading(false)

                    // This uses the same success, failure and notReached routing as the list call.
                    response?.body()?.let {
                        networkResponseListener.success(response.code(), it)
                    } ?: kotlin.run {
                        try {
                            val json = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(), json.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<RiderRequest>,
                    t: Throwable
                ) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }
            })
    }


    /**
     * Creates a rider request from a description and an optional rider id. The listener receives
     * the RiderRequest object returned by the server, not the request body sent.
     */
    fun createRiderRequest(
        description: String, riderId: UUID?,
        networkResponseListener: NetworkResponseListener<RiderRequest>
    ) {
        networkResponseListener.isLoading(true)

        // Only description and riderId go into the request body; no other field of
        // CreateRiderRequestRequest is set.
        val riderRequest = CreateRiderRequestRequest()
        riderRequest.description = description
        riderRequest.riderId = riderId

        webservice.createRiderRequests(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}", riderRequest
        )
            .enqueue(object : Callback<RiderRequest> {
                override fun onResponse(
                    call: Call<RiderRequest>,
                    response: Response<RiderRequest>
                ) {
                    networkResponseListener.isLoading(false)

                    response?.body()?.let {
                        // The listener is notified before the analytics event is logged.
                        networkResponseListener.success(response.code(), it)

                        //track event
                        val params = Bundle().apply {
                            putString("id", it.id.toString())
                        }
                        // The event carries only the id of the created object returned by the
                        // server.
                        FirebaseAnalytics.getInstance(context)
                            .logEvent("zp_create_rider_request", params)

                    } ?: kotlin.run {
                        try {
                            val json = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(), json.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<RiderRequest>,
                    t: Throwable
                ) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

    /**
     * Sends an update for an existing rider request. Its id goes with the call, and only its
     * description goes into the request body, so other changed fields on the passed object are not
     * sent.
     */
    fun updateRiderRequest(
        riderRequest: RiderRequest,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        networkResponseListener.isLoading(true)

        val riderRequestRequest = UpdateRiderRequestRequest()
        riderRequestRequest.description = riderRequest.description

        webservice.updateRiderRequests(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}", riderRequest.id,
            riderRequestRequest
        )
            .enqueue(object : Callback<RiderRequest> {
                override fun onResponse(
                    call: Call<RiderRequest>,
                    response: Response<RiderRequest>
                ) {
                    networkResponseListener.isLoading(false)

                    response?.body()?.let {
                        // True is reported for any non-null body; the returned RiderRequest is
                        // used only for the analytics id.
                        networkResponseListener.success(response.code(), true)

                        //track event
                        val params = Bundle().apply {
                            putString("id", it.id.toString())
                        }
                        FirebaseAnalytics.getInstance(context)
                            .logEvent("zp_update_rider_request", params)

                    } ?: kotlin.run {
                        try {
                            val json = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(), json.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<RiderRequest>,
                    t: Throwable
                ) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

    /**
     * Archives a rider request by id. The listener receives the archived flag from the response,
     * so a 2xx response can still report false.
     */
    fun archiveRiderRequest(
        id: UUID?,
        networkResponseListener: NetworkResponseListener<Boolean>
    ) {
        networkResponseListener.isLoading(true)

        webservice.archiveRiderRequests(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}", id
        )
            .enqueue(object : Callback<ArchiveRequestResponse> {
                override fun onResponse(
                    call: Call<ArchiveRequestResponse>,
                    response: Response<ArchiveRequestResponse>
                ) {
                    networkResponseListener.isLoading(false)

                    response?.body()?.let {
                        // The flag is passed through as the server set it.
                        networkResponseListener.success(response.code(), it.archived)


                        //track event
                        val params = Bundle().apply {
                            putString("id", it.id.toString())
                        }
                        // This event is logged after every successful response, including one
                        // whose archived flag is false.
                        FirebaseAnalytics.getInstance(context)
                            .logEvent("zp_delete_rider_request", params)

                    } ?: kotlin.run {
                        try {
                            val json = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(), json.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ArchiveRequestResponse>,
                    t: Throwable
                ) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

    /**
     * Counts rider requests. Here the listener comes first, unlike the other methods, and both
     * filters are optional and independent. For example, an organisationId with a null eventId
     * sends only organisation_id.
     */
    fun countRiderRequests(
        networkResponseListener: NetworkResponseListener<Int>,
        organisationId: UUID?, eventId: UUID?
    ) {
        networkResponseListener.isLoading(true)

        val queries = HashMap<String, String>()
        if (organisationId != null) {
            queries["organisation_id"] = organisationId.toString()
        }
        // The event filter is added after the organisation filter, and either, both or neither may
        // be present.
        if (eventId != null) {
            queries["event_id"] = eventId.toString()
        }

        webservice.countRiderRequests(
            "Bearer ${spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}", queries
        )
            .enqueue(object : Callback<CountResponse> {
                override fun onResponse(
                    call: Call<CountResponse>,
                    response: Response<CountResponse>
                ) {
                    networkResponseListener.isLoading(false)

                    response?.body()?.let {
                        // Only the count field of the response reaches the listener.
                        networkResponseListener.success(response.code(), it.count)
                    } ?: kotlin.run {
                        try {
                            val json = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(), json.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                // Transport failures are handled the same way as in every other call: loading goes
                // off, then failure is reported with code 500.
                override fun onFailure(
                    call: Call<CountResponse>,
                    t: Throwable
                ) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

}
