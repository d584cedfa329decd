/*
 * Wraps the driver's trip calls to the Webservice: creating, updating, listing, fetching,
 * cancelling, starting and ending trips. Each public method calls isLoading(true) on its
 * NetworkResponseListener and then queues an asynchronous Retrofit call with a Bearer token read
 * from SharedPreferencesManager. In the callback it calls isLoading(false) and then one of
 * success, failure or notReached. Transport failures are reported as code 500. Server errors are
 * reported with the "message" field of the JSON error body, and error bodies that cannot be read
 * or parsed go to notReached. endTrip also signs in to Firebase and deletes a node under the trip
 * in the Realtime Database, separately from its HTTP call.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.util.HashMap
import java.util.UUID

import javax.inject.Inject

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.requestObjects.CreateTripRequest
import za.co.zenlarel.zenlarel.requestObjects.ReasonRequest
import za.co.zenlarel.zenlarel.requestObjects.UpdateTripRequest
import za.co.zenlarel.zenlarel.responseObjects.CancelBookingResponse
import za.co.zenlarel.zenlarel.responseObjects.DrivingTripsResponse
import za.co.zenlarel.zenlarel.responseObjects.TripInPorgressResponse
import za.co.zenlarel.zenlarel.responseObjects.UpdateTripResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/**
 * The injected Context builds both fields, supplies the Firebase credential strings and gives
 * FirebaseAnalytics instances when responses arrive.
 */
class DriverTripRepository @Inject constructor(val context: Context){

    /**
     * The Retrofit service that every request goes through, created once per repository instance
     * in init.
     */
    private val webservice: Webservice
    /**
     * The access token is read from here on each call, so a token stored after construction is
     * used by the next request.
     */
    private val spm: SharedPreferencesManager

    init {
        webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)
        spm = SharedPreferencesManager(context)
    }

    /**
     * The listener is typed Any because a successful response can deliver either the raw response
     * map or a Boolean.
     */
    fun createTrip(request: CreateTripRequest, networkResponseListener: NetworkResponseListener<Any>) {

        // Loading is switched on before the request is queued, and each callback switches it off
        // before reporting, so observers see loading end before the result.
        networkResponseListener.isLoading(true)

        // Serialises the request with Gson and parses it back into a JsonObject, which is the form
        // passed to webservice.createTrip as the body.
        val json: String = Gson().toJson(request, CreateTripRequest::class.java)
        val jsonElement : JsonElement = JsonParser().parse(json)
        val requestBody: JsonObject = jsonElement.asJsonObject

        webservice.createTrip("Bearer " +  spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), requestBody).
            enqueue(object : Callback<HashMap<String, Any>> {

                // Network and conversion errors carry no HTTP status, so 500 is reported with the
                // throwable's message, which may be null.
                override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)

                }

                override fun onResponse(call: Call<HashMap<String, Any>>, response: Response<HashMap<String, Any>>) {
                    networkResponseListener.isLoading(false)

                    // The body is a loose map, and an "id" key counts as a created trip. In that
                    // case the whole map is forwarded, e.g. {"id": "...", ...}.
                    if( response.body()?.containsKey("id") == true){
                        networkResponseListener.success(response.code(), response.body()!!)

                        val params = Bundle()
                        // The event is logged only after success has been reported, with an empty
                        // parameter Bundle.
                        FirebaseAnalytics.getInstance(context).logEvent("zp_create_trip", params)

                    }
                    else if(response.body()?.containsKey("success") == true){
                        // Without "id", a "success" key sends that value on as a Boolean instead
                        // of the map, e.g. {"success": true} gives success(code, true).
                        networkResponseListener.success(response.code(), response.body()!!["success"] as Boolean)

                        val params = Bundle()
                        FirebaseAnalytics.getInstance(context).logEvent("zp_create_trip", params)
                    }
                    else {

                        // Reached when the body has neither key, including a null body on an error
                        // status.
                        var obj = JSONObject()

                        try {
                            // The error body is read once as a string. A null error body, non-JSON
                            // text or a missing "message" key all throw into the catch, so the
                            // listener still gets one final call.
                            obj = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(response.code(), obj.getString("message"))
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }
            })

    }

    /**
     * id defaults to null and is passed to the webservice unchanged. The listener gets only the
     * response's success flag, not the body.
     */
    fun updateTrip(id: UUID? = null, body: UpdateTripRequest, networkResponseListener: NetworkResponseListener<Boolean>) {

        networkResponseListener.isLoading(true)

        webservice.updateTrip("Bearer " +  spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), id, body).
            enqueue(object : Callback<UpdateTripResponse> {

                override fun onFailure(call: Call<UpdateTripResponse>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(500, t.message)

                }

                override fun onResponse(call: Call<UpdateTripResponse>, response: Response<UpdateTripResponse>) {
                    networkResponseListener.isLoading(false)

                    val updateTripResponse = response.body()

                    if( updateTripResponse != null){
                        // A non-null body is delivered through success() even when its flag is
                        // false, so callers must check the Boolean itself.
                        networkResponseListener.success(response.code(), updateTripResponse.success)

                        val params = Bundle()
                        FirebaseAnalytics.getInstance(context).logEvent("zp_update_trip", params)

                    }
                    else {

                        var obj = JSONObject()

                        try {
                            obj = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(response.code(), obj.getString("message"))
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }
            })
    }

    /**
     * Every filter is optional, and the dates are passed on as given strings without formatting.
     */
    fun getDrivingTrips(organisation: UUID? = null, event: UUID? = null, startDate: String? = null, endDate: String? = null, networkResponseListener: NetworkResponseListener<DrivingTripsResponse>) {

        networkResponseListener.isLoading(true)

        // Only non-null filters are added. Calling with only organisation sends
        // {organisation_id=<uuid>}, and calling with no filters sends an empty map.
        var params = HashMap<String, String>()
        if(organisation != null)
            params["organisation_id"] = organisation.toString()
        if(event != null)
            params["event_id"] = event.toString()
        if(startDate != null)
            params["start_date"] = startDate
        if(endDate != null)
            params["end_date"] = endDate

        // The Authorization header is built at call time by prefixing the stored token with
        // "Bearer ".
        webservice.getDrivingTrips("Bearer " +  spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), params).
                enqueue(object : Callback<DrivingTripsResponse> {

                    override fun onFailure(call: Call<DrivingTripsResponse>, t: Throwable) {
                        networkResponseListener.isLoading(false)
                        networkResponseListener.failure(500, t.message)

                    }

                    override fun onResponse(call: Call<DrivingTripsResponse>, response: Response<DrivingTripsResponse>) {
                        networkResponseListener.isLoading(false)

                        val drivingTripsResponse = response.body()

                        if( drivingTripsResponse != null){
                            // The parsed response is forwarded whole, and no analytics event is
                            // logged for reads.
                            networkResponseListener.success(response.code(), drivingTripsResponse)

                        }
                        else {

                            var obj = JSONObject()

                            try {
                                obj = JSONObject(response.errorBody()!!.string())
                                networkResponseListener.failure(response.code(), obj.getString("message"))
                            } catch (e: Exception) {
                                networkResponseListener.notReached()
                            }
                        }
                    }
                })
    }

    /**
     * Fetches a single trip by id and forwards the DrivingTrip body itself on success.
     */
    fun getDrivingTrip(id: UUID? = null, networkResponseListener: NetworkResponseListener<DrivingTrip>) {

        networkResponseListener.isLoading(true)

        webservice.getDrivingTrip("Bearer " +  spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), id).
                enqueue(object : Callback<DrivingTrip> {

                    override fun onFailure(call: Call<DrivingTrip>, t: Throwable) {
                        networkResponseListener.isLoading(false)
                        networkResponseListener.failure(500, t.message)

                    }

                    override fun onResponse(call: Call<DrivingTrip>, response: Response<DrivingTrip>) {
                        networkResponseListener.isLoading(false)

                        val drivingTrip = response.body()

                        // Any non-null body is treated as a result whatever its HTTP status, and
                        // only a missing body leads to error-message parsing.
                        if( drivingTrip != null){
                            networkResponseListener.success(response.code(), drivingTrip)

                        }
                        else {

                            var obj = JSONObject()

                            try {
                                obj = JSONObject(response.errorBody()!!.string())
                                networkResponseListener.failure(response.code(), obj.getString("message"))
                            } catch (e: Exception) {
                                networkResponseListener.notReached()
                            }
                        }
                    }
                })
    }

    /**
     * Cancels by allocation id rather than trip id. The free-text reason is wrapped in a
     * ReasonRequest as the body, and only the response's success flag reaches the listener.
     */
    fun cancelDrivingTrip(allocationId: UUID? = null, reason: String, networkResponseListener: NetworkResponseListener<Boolean>) {

        networkResponseListener.isLoading(true)

        val body = ReasonRequest(reason)

        webservice.cancelDrivingTrip("Bearer " +  spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), allocationId, body).
                enqueue(object : Callback<CancelBookingResponse> {

                    override fun onFailure(call: Call<CancelBookingResponse>, t: Throwable) {
                        networkResponseListener.isLoading(false)
                        networkResponseListener.failure(500, t.message)

                    }

                    override fun onResponse(call: Call<CancelBookingResponse>, response: Response<CancelBookingResponse>) {
                        networkResponseListener.isLoading(false)

                        val cancelBookingResponse = response.body()

                        if( cancelBookingResponse != null){
                            // No analytics event is logged on cancellation, unlike create and
                            // update.
                            networkResponseListener.success(response.code(), cancelBookingResponse.success)
                        }
                        else {

                            var obj = JSONObject()

                            try {
                                obj = JSONObject(response.errorBody()!!.string())
                                networkResponseListener.failure(response.code(), obj.getString("message"))
                            } catch (e: Exception) {
                                networkResponseListener.notReached()
                            }
                        }
                    }
                })
    }

    /**
     * Starts a trip identified by an allocation id, and like endTrip it reports only the success
     * flag of the TripInPorgressResponse.
     */
    fun startTrip(allocationId: UUID? = null, networkResponseListener: NetworkResponseListener<Boolean>) {

        networkResponseListener.isLoading(true)

        webservice.startTrip("Bearer " +  spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), allocationId).
                enqueue(object : Callback<TripInPorgressResponse> {

                    override fun onFailure(call: Call<TripInPorgressResponse>, t: Throwable) {
                        networkResponseListener.isLoading(false)
                        networkResponseListener.failure(500, t.message)

                    }

                    override fun onResponse(call: Call<TripInPorgressResponse>, response: Response<TripInPorgressResponse>) {
                        networkResponseListener.isLoading(false)

                        val tripInPorgressResponse = response.body()

                        if( tripInPorgressResponse != null){
                            networkResponseListener.success(response.code(), tripInPorgressResponse.success)

                        }
                        else {

                            var obj = JSONObject()

                            try {
                                obj = JSONObject(response.errorBody()!!.string())
                                networkResponseListener.failure(response.code(), obj.getString("message"))
                            } catch (e: Exception) {
                                networkResponseListener.notReached()
                            }
                        }
                    }
                })
    }

    /**
     * tripId must be non-null. The !! in the Firebase step throws NullPointerException before
     * isLoading(true), so a null id gets no listener call at all.
     */
    fun endTrip(tripId: UUID? = null, networkResponseListener: NetworkResponseListener<Boolean>) {

        // The Firebase cleanup starts first and runs independently of the HTTP call. Neither waits
        // for the other, and an unsuccessful sign-in is never reported to the listener.
        loginToFirebase(tripId?.toString()!!)

        networkResponseListener.isLoading(true)

        webservice.endTrip("Bearer " +  spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN), tripId).
                enqueue(object : Callback<TripInPorgressResponse> {

                    override fun onFailure(call: Call<TripInPorgressResponse>, t: Throwable) {
                        networkResponseListener.isLoading(false)
                        networkResponseListener.failure(500, t.message)

                    }

                    override fun onResponse(call: Call<TripInPorgressResponse>, response: Response<TripInPorgressResponse>) {
                        networkResponseListener.isLoading(false)

                        val tripInPorgressResponse = response.body()

                        if( tripInPorgressResponse != null){
                            // The same body contract as startTrip applies: a false flag still
                            // arrives through success().
                            networkResponseListener.success(response.code(), tripInPorgressResponse.success)

                        }
                        else {

                            var obj = JSONObject()

                            try {
                                obj = JSONObject(response.errorBody()!!.string())
                                networkResponseListener.failure(response.code(), obj.getString("message"))
                            } catch (e: Exception) {
                                networkResponseListener.notReached()
                            }
                        }
                    }
                })
    }

    /**
     * The sign-in uses an account whose credentials come from string resources rather than from
     * the stored access token. Nothing happens when the sign-in task is unsuccessful.
     */
    private fun loginToFirebase(tripId: String) {
        val email = context.getString(R.string.firebase_auth_email)
        val password = context.getString(R.string.firebase_auth_password)
        // Sign in to Firebase and remove this user's entry under the trip
        FirebaseAuth.getInstance().signInWithEmailAndPassword(
                email, password).addOnCompleteListener({ task ->
            //success
            if (task.isSuccessful) {
                // The uid of the signed-in Firebase user names the child node under the trip that
                // gets deleted.
                val uid = task.result?.user?.uid!!


                val ref = FirebaseDatabase.getInstance().reference
                // Deletes the path tripId/uid from the database root. For trip abc and uid u1 this
                // removes abc/u1 and leaves other children of abc untouched. The returned task is
                // not observed, so a failed removal goes unnoticed.
                ref.child(tripId).child(uid).removeValue()

            }
        })
    }

}
