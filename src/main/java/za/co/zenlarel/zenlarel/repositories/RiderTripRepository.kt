/*
 * Wraps the rider's trip requests to the REST backend: searching, counting and costing trips,
 * booking one, and reading booked trips and their actions. Every public method follows the same
 * sequence. It calls isLoading(true), may build a query map from whichever optional arguments are
 * non-null, adds a bearer header from a token read from shared preferences, and enqueues the
 * Retrofit call asynchronously. The callback always clears loading first, then reports exactly one
 * of success, failure or notReached. All methods share one webservice and one preferences manager
 * per instance.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import za.co.zenlarel.zenlarel.models.BookedTrip
import za.co.zenlarel.zenlarel.models.BookedTripAction
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.requestObjects.BookTripRequest
import za.co.zenlarel.zenlarel.requestObjects.TripCostEstRequest
import za.co.zenlarel.zenlarel.responseObjects.BookTripResponse
import za.co.zenlarel.zenlarel.responseObjects.BookedTripsResponse
import za.co.zenlarel.zenlarel.responseObjects.CountResponse
import za.co.zenlarel.zenlarel.responseObjects.TripCostEstResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/**
 * The injected context serves three purposes: building the Retrofit service, opening shared
 * preferences, and getting the Firebase Analytics instance in bookTrip.
 */
class RiderTripRepository @Inject constructor(val context: Context) {

    /**
     * Built once per repository, so every call made through this instance shares one service
     * targeting the URL_OPTION_ZENLAREL base.
     */
    private val webservice: Webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)
    /**
     * The access token is looked up through this manager at each request rather than kept in a
     * field, so every call uses whatever value is stored at the moment it is made.
     */
    private val spm = SharedPreferencesManager(context)

    /**
     * Each non-null filter becomes one query entry and each null filter is left out. For example,
     * passing only organisation and endDate sends just organisation_id and end_date, and passing
     * all nulls sends an empty map. Results arrive later on the listener, not as a return value.
     */
    fun searchTrips(
        tripId: UUID?, organisation: UUID?, direction: String?,
        googlePlaceId: String?, startDate: String?, endDate: String?, networkResponseListener: NetworkResponseListener<List<Trip>>
    ) {
        // Loading is switched on before the call is enqueued. Both callback branches switch it off
        // before any result is delivered, so the listener sees true, then false, then the outcome.
        networkResponseListener.isLoading(true)
        val q = HashMap<String, String>()
        organisation?.let {
            // Inside let, `organisation` and `it` are the same non-null UUID. It is sent in its
            // standard hyphenated string form.
            q["organisation_id"] = organisation.toString()
        }
        tripId?.let {
            q["trip_id"] = tripId.toString()
        }
        direction?.let {
            q["direction"] = it
        }
        googlePlaceId?.let {
            q["google_place_id"] = it
        }
        startDate?.let {
            q["start_date"] = it
        }
        endDate?.let {
            q["end_date"] = it
        }
        // The header value is assembled fresh for each request as the literal "Bearer " followed
        // by the stored token.
        webservice.getTrips(
            "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
            q
        ).enqueue(object : Callback<List<Trip>> {
            override fun onResponse(call: Call<List<Trip>>, response: Response<List<Trip>>) {
                networkResponseListener.isLoading(false)
                // Retrofit leaves body() null for non-2xx responses and for 2xx responses with no
                // content. Both cases fall into the error-parsing branch.
                val body = response.body()
                if (body != null) {
                    networkResponseListener.success(response.code(), body)
                } else {
                    var errorResponse = JSONObject()
                    try {
                        // Several things can throw inside this try: errorBody() being null (thrown
                        // by !!), a body that is not JSON, or JSON without a "message" key. Any of
                        // these ends in notReached instead of failure.
                        errorResponse = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            errorResponse.getString("message")
                        )
                    } catch (exception: Exception) {
                        // notReached is the single outcome for any response whose error body can't
                        // be read as JSON carrying a "message" string.
                        networkResponseListener.notReached()
                    }
                }
            }

            override fun onFailure(call: Call<List<Trip>>, t: Throwable) {
                networkResponseListener.isLoading(false)
                // onFailure covers transport errors and body conversion errors. These are reported
                // as code 500 with the throwable's message, which may be null. A listener cannot
                // tell them apart from a real server 500.
                networkResponseListener.failure(500, t.message)
            }
        })
    }

    /**
     * Sends the request object for the given trip. On success, only the formatted price is passed
     * to the listener, not the whole response. tripId is forwarded as given, including null.
     */
    fun estimateTripCost(
        tripId: UUID?, obj: TripCostEstRequest, networkResponseListener: NetworkResponseListener<String?>
    ){
        networkResponseListener.isLoading(true)
        webservice.getTripCostEst(
            "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
            tripId,
            obj
        ).enqueue(object : Callback<TripCostEstResponse> {
            override fun onResponse(
                call: Call<TripCostEstResponse>,
                response: Response<TripCostEstResponse>
            ) {
                networkResponseListener.isLoading(false)
                val body = response.body()
                if (body != null) {
                    // The listener is typed String?, so a null priceFormatted in the response is
                    // passed through as a success.
                    networkResponseListener.success(response.code(), body.priceFormatted)
                } else {
                    var errorResponse = JSONObject()
                    try {
                        errorResponse = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            errorResponse.getString("message")
                        )
                    } catch (exception: Exception) {
                        networkResponseListener.notReached()
                    }
                }
            }

            override fun onFailure(call: Call<TripCostEstResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }
        })
    }

    /**
     * Unlike the other lookups, tripId is non-null here because it is both sent in the request and
     * logged to analytics.
     */
    fun bookTrip(
        tripId: UUID, body: BookTripRequest, networkResponseListener: NetworkResponseListener<Boolean>
    ){
        networkResponseListener.isLoading(true)
        webservice.bookTrip(
                "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
                tripId,
                body
        ).enqueue(object : Callback<BookTripResponse> {
            override fun onResponse(
                    call: Call<BookTripResponse>,
                    response: Response<BookTripResponse>
            ) {
                networkResponseListener.isLoading(false)
                val responseBody = response.body()
                if (responseBody != null) {
                    // The listener gets the response's success flag, so a 2xx reply can still
                    // report false. The analytics event below is logged whenever a body was
                    // parsed, whatever that flag holds.
                    networkResponseListener.success(response.code(), responseBody.success)
                    val bundle = Bundle()
                    bundle.putString("id", tripId.toString())
                    // The event is logged after the listener has been called. Its single "id"
                    // parameter is the trip UUID as a string. Failure and notReached paths log
                    // nothing.
                    FirebaseAnalytics.getInstance(context).logEvent("zp_book_trip", bundle)
                } else {
                    var errorResponse = JSONObject()
                    try {
                        errorResponse = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                                response.code(),
                                errorResponse.getString("message")
                        )
                    } catch (exception: Exception) {
                        networkResponseListener.notReached()
                    }
                }
            }

            override fun onFailure(call: Call<BookTripResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }
        })
    }

    /**
     * Builds its query the same way as searchTrips, but from a different set of filters:
     * organisation_id, event_id, start_date and end_date. The parsed BookedTripsResponse is handed
     * to the listener whole.
     */
    fun getBookedTrips(
        organisation: UUID?, event: UUID?, startDate: String?, endDate: String?, networkResponseListener: NetworkResponseListener<BookedTripsResponse>
    ){
        networkResponseListener.isLoading(true)
        val q = HashMap<String, String>()
        organisation?.let {
            q["organisation_id"] = organisation.toString()
        }
        event?.let {
            q["event_id"] = event.toString()
        }
        startDate?.let {
            q["start_date"] = it
        }
        endDate?.let {
            q["end_date"] = it
        }
        webservice.getBookedTrips(
            "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), q
        ).enqueue(object : Callback<BookedTripsResponse> {
            override fun onResponse(
                call: Call<BookedTripsResponse>, response: Response<BookedTripsResponse>
            ) {
                networkResponseListener.isLoading(false)
                val body = response.body()
                if (body != null) {
                    networkResponseListener.success(response.code(), body)
                } else {
                    var errorResponse = JSONObject()
                    try {
                        errorResponse = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            errorResponse.getString("message")
                        )
                    } catch (exception: Exception) {
                        networkResponseListener.notReached()
                    }
                }
            }

            override fun onFailure(call: Call<BookedTripsResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }
        })
    }

    /**
     * Fetches one booked trip by id. The id is passed to the webservice unchanged, including null.
     */
    fun getBookedTrip(id: UUID?, networkResponseListener: NetworkResponseListener<BookedTrip>){
        networkResponseListener.isLoading(true)
        webservice.getBookedTrip(
            "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), id
        ).enqueue(object : Callback<BookedTrip> {
            override fun onResponse(
                call: Call<BookedTrip>,
                response: Response<BookedTrip>
            ) {
                networkResponseListener.isLoading(false)
                val body = response.body()
                if (body != null) {
                    networkResponseListener.success(response.code(), body)
                } else {
                    var errorResponse = JSONObject()
                    try {
                        errorResponse = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            errorResponse.getString("message")
                        )
                    } catch (exception: Exception) {
                        networkResponseListener.notReached()
                    }
                }
            }

            override fun onFailure(call: Call<BookedTrip>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }
        })
    }

    /**
     * Fetches the action list for one booked trip. It uses the same callback structure as the
     * other methods, with the body passed through as a List.
     */
    fun getBookedTripActions(
        id: UUID?, networkResponseListener: NetworkResponseListener<List<BookedTripAction>>
    ){
        networkResponseListener.isLoading(true)

        // The token lookup and header concatenation happen inline here, once per call, exactly as
        // in the other methods.
        webservice.getBookedTripActions("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), id)
            .enqueue(object : Callback<List<BookedTripAction>> {
                override fun onResponse(call: Call<List<BookedTripAction>>, response: Response<List<BookedTripAction>>) {
                    networkResponseListener.isLoading(false)
                    val body = response.body()
                    if (body != null) {
                        networkResponseListener.success(response.code(), body)
                    } else {
                        var errorResponse = JSONObject()
                        try {
                            errorResponse = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(),
                                errorResponse.getString("message")
                            )
                        } catch (exception: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<List<BookedTripAction>>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)
                }
            })
    }

    /**
     * The listener comes first in this signature, unlike every other method here, so positional
     * callers must order arguments accordingly. Filters are optional and skipped when null, as in
     * searchTrips.
     */
    fun countTrips(networkResponseListener: NetworkResponseListener<Int>, organisationId: UUID?, eventId: UUID?, direction: String?,
                   googlePlaceId: String?, startDate: String?, endDate: String?){
        networkResponseListener.isLoading(true)
        val q = HashMap<String, String>()
        organisationId?.let{
            q.put("organisation_id", it.toString())
        }
        direction?.let{
            q.put("direction", it)
        }
        googlePlaceId?.let{
            q.put("google_place_id", it)
        }
        startDate?.let{
            q.put("start_date", it)
        }
        endDate?.let{
            q.put("end_date", it)
        }

        // event_id is added after the other filters. Insertion order has no effect because HashMap
        // does not keep order.
        eventId?.let{
            q.put("event_id", it.toString())
        }

        // The Call is kept in a local before enqueueing. It is still used once, asynchronously,
        // like the other methods' calls.
        val al = webservice.countTrips("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), q)
        al.enqueue(object: Callback<CountResponse> {
            override fun onResponse(call: Call<CountResponse>, response: Response<CountResponse>) {
                networkResponseListener.isLoading(false)
                val body = response.body()
                if(body != null){
                    // Only the count field reaches the listener, narrowing the response object to
                    // an Int.
                    networkResponseListener.success(response.code(), body.count)
                } else {
                    try{
                        // errorResponse is a local val here rather than a pre-initialised var. A
                        // missing "message" still ends in notReached through the catch.
                        val errorResponse = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(response.code(), errorResponse.getString("message"))
                    } catch (exception: Exception){
                        networkResponseListener.notReached()
                    }
                }
            }

            override fun onFailure(call: Call<CountResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                // This uses the same transport-failure mapping as every other method: loading off,
                // then failure with code 500 and the possibly null throwable message.
                networkResponseListener.failure(500, t.message)
            }

        })
    }
}
