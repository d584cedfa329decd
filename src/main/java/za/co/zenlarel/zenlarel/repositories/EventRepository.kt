/*
 * Fetches rider or driver event lists and creates events through the remote Webservice, reporting
 * each outcome through a NetworkResponseListener. Both public fetch methods funnel into getEvents,
 * which builds optional query parameters, picks the rider or driver endpoint from a type flag and
 * enqueues the call asynchronously. Every request carries a Bearer header built from
 * SharedPreferencesManager's ACCESS_TOKEN value, so that token should be stored before these
 * methods run. The listener sees isLoading(true) first, then isLoading(false) followed by a
 * success, failure or notReached report.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID
import javax.inject.Inject
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.requestObjects.CreateEventRequest
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class EventRepository @Inject constructor(private val context: Context) {

    /**
     * Built once per repository by ApiClient with the URL_OPTION_ZENLAREL option and shared by
     * every call in this class.
     */
    private val webservice: Webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)
    private val spm = SharedPreferencesManager(context)

    /**
     * Flags used only by getEvents: TYPE_RIDER selects the rider endpoint, and any other value,
     * TYPE_DRIVER included, selects the driver endpoint.
     */
    private val TYPE_DRIVER = 1
    private var TYPE_RIDER = 0


    fun getRiderEvents(organisationId: UUID?,
                       startDate: String?,
                       endDate: String?,
                       networkResponseListener: NetworkResponseListener<List<Event>>) {
        getEvents(TYPE_RIDER, organisationId, startDate, endDate, networkResponseListener)
    }

    fun getDriverEvents(organisationId: UUID?,
                        startDate: String?,
                        endDate: String?,
                        networkResponseListener: NetworkResponseListener<List<Event>>) {
        getEvents(TYPE_DRIVER, organisationId, startDate, endDate, networkResponseListener)
    }


    /**
     * Shared worker for both event queries; only the endpoint depends on type, while filter
     * building and listener handling are identical.
     */
    private fun getEvents(
        type: Int,
        organisationId: UUID?,
        startDate: String?,
        endDate: String?,
        networkResponseListener: NetworkResponseListener<List<Event>>
    ) {
        networkResponseListener.isLoading(true)

        // Only non-null filters become query parameters, so a null argument leaves its key out
        // entirely; for example organisationId null, startDate "s" and endDate null yield just
        // {start_date=s}.
        val queryParams = HashMap<String, String>()
        if (organisationId != null) {
            queryParams.put("organisation_id", "${organisationId}")
        }

        if (startDate != null) {
            queryParams.put("start_date", "${startDate}")
        }
        if (endDate != null) {
            queryParams.put("end_date", "${endDate}")
        }

        val call: Call<List<Event>> =
            if(type == TYPE_RIDER){
                webservice.getRiderEvents("Bearer ${spm?.getValueString(
                    SharedPreferencesManager.ACCESS_TOKEN
                )}", queryParams)
            }else{
                webservice.getDriverEvents("Bearer ${spm?.getValueString(
                    SharedPreferencesManager.ACCESS_TOKEN
                )}", queryParams)
            }

        // The call is enqueued asynchronously, so this method returns before any listener callback
        // other than isLoading(true) fires.
        call.enqueue(object : Callback<List<Event>> {
                override fun onResponse(
                    call: Call<List<Event>>,
                    response: Response<List<Event>>
                ) {
                    networkResponseListener.isLoading(false)
                    val list = response.body()
                    // A parsed body means success with its HTTP code, and a null body, as on a
                    // non-2xx reply, falls through to error parsing.
                    if (list != null) {
                        networkResponseListener.success(
                            response.code(),
                            list
                        )
                    } else {
                        var jObjError = JSONObject()
                        // Expects a JSON error body with a string "message"; a missing error body,
                        // unparseable JSON or an absent key throws and is reported as notReached
                        // instead of failure.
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

                override fun onFailure(
                    call: Call<List<Event>>,
                    t: Throwable
                ) {
                    networkResponseListener.isLoading(false)
                    // Exceptions raised while sending the request or handling the response are
                    // reported with a fixed code of 500 and the throwable's message, which may be
                    // null.
                    networkResponseListener.failure(500, t.message)
                }
            })

        }

    fun createEvent(event: Event,networkResponseListener: NetworkResponseListener<Event>
    ){
        networkResponseListener.isLoading(true)
        // Only the name, start and end dates, organisation id, address and Google place id are
        // copied into the request; other Event fields are not sent.
        val body = CreateEventRequest()
        body.name = event.name
        body.startDate = event.startDate
        body.endDate=event.endDate
        body.organisationId = event.organisationId
        body.address = event.address
        body.googlePlaceId = event.googlePlaceId

        val call: Call<Event> =
            webservice.createEvent("Bearer ${spm?.getValueString(
                SharedPreferencesManager.ACCESS_TOKEN)}",body)
        call.enqueue(object : Callback<Event> {
            override fun onResponse(call: Call<Event>, response: Response<Event>) {
                networkResponseListener.isLoading(false)
                val responseBody = response.body()
                if (responseBody != null) {
                    networkResponseListener.success(
                        response.code(),
                        responseBody
                    )
                    // Analytics are logged after the listener's success callback and tag
                    // zp_create_event with the created event's id as a string.
                    val settings = Bundle()
                    settings.putString("id", responseBody.id.toString())
                    FirebaseAnalytics.getInstance(context).logEvent("zp_create_event", settings)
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

            override fun onFailure(call: Call<Event>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(500, t.message)
            }
        })

    }




}
