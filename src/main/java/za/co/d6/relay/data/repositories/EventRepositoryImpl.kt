/*
 * Fetches events from the relay backend, either for a date range or by id, and turns the response
 * payloads into domain Event objects. Each call reads the access token from shared preferences and
 * sends it as a Bearer header through the network service. It then awaits the Retrofit response on
 * the IO dispatcher. The two range queries build the same JSON request body, and the second also
 * groups the transformed events by date through Eventv2Transformer. Error responses are sanitised
 * and parsed as JSON, and their "message" field is carried out in a thrown NetworkCallException.
 */
package za.co.d6.relay.data.repositories

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.awaitResponse
import java.util.Calendar
import java.util.Date
import java.util.SortedMap
import java.util.UUID
import kotlin.io.readText
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.transformers.EventTransformer
import za.co.d6.relay.data.transformers.Eventv2Transformer
import za.co.d6.relay.data.utils.DateFormatter
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.models.Event
import za.co.d6.relay.domain.repositories.EventRepository

/**
 * Holds no state beyond the two injected collaborators, so each call reads the current token
 * afresh.
 */
class EventRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val relayNetworkService: BaseNetworkService
) : EventRepository {

    override suspend fun getEvents(
        startDate: Date,
        endDate: Date,
        communityId: UUID?,
        channelIds: List<UUID>?,
        appId: String
    ): Result<List<Event>> {
        // The network await and the blocking read of the error stream both run on the IO
        // dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {

            val eventBody: JSONObject = JSONObject()
            // Moves the start to 22:00:00.000 on the previous day in the default time zone; for
            // example, day N at 09:15 becomes day N-1 at 22:00:00.
            val startCal = Calendar.getInstance()
            startCal.time = startDate
            startCal.add(Calendar.DAY_OF_YEAR, -1)
            startCal.set(Calendar.HOUR_OF_DAY, 22)
            startCal.set(Calendar.MINUTE, 0)
            startCal.set(Calendar.SECOND, 0)
            startCal.set(Calendar.MILLISECOND, 0)
            // Snaps to 22:00 on endDate's own day, but end_date below is formatted from endDate as
            // passed, not from this calendar.
            val endCal = Calendar.getInstance()
            endCal.time = endDate
            endCal.set(Calendar.HOUR_OF_DAY, 22)
            endCal.set(Calendar.MINUTE, 0)
            endCal.set(Calendar.SECOND, 0)
            endCal.set(Calendar.MILLISECOND, 0)

            eventBody.put(
                "start_date",
                DateFormatter.toString(startCal.time, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            )
            eventBody.put("end_date", DateFormatter.toString(endDate, "yyyy-MM-dd'T'HH:mm:ss'Z'"))
            // Null filters are left out of the body entirely, while an empty channel list still
            // sends an empty "channel_ids" array.
            if (communityId != null) eventBody.put("community_id", communityId)
            if (channelIds != null) {
                val jsonArray = JSONArray()
                for (id in channelIds)
                    jsonArray.put(id)
                eventBody.put("channel_ids", jsonArray)
            }
            eventBody.put("app_id", appId)
            // The body is built with org.json and then re-parsed into a Gson JsonObject, the type
            // that the network service call takes.
            val parser = JsonParser()
            val gsonObject: JsonObject = parser.parse(eventBody.toString()).asJsonObject

            val response = relayNetworkService.getEvents(
                "Bearer ${sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
                gsonObject
            ).awaitResponse()

            when {
                // A success with a null body is treated as no events and yields a success with an
                // empty list.
                response.isSuccessful ->
                    Result.success((response.body() ?: emptyList()).map { EventTransformer.toEvent(it) })
                // This branch throws instead of returning Result.failure, so callers must catch.
                // The sanitised text must parse as a JSON object, or JSONObject throws, and the
                // message is null when the key is absent.
                response.errorBody() != null -> {
                    val errorBody = JSONObject(GarbageResponseHelper.sanitiseResponse(response.errorBody()?.charStream()?.readText()!!))

                    throw NetworkCallException(if (errorBody.has("message")) errorBody.getString("message") else null)
                }
                else -> Result.failure(NetworkCallException(null))
            }
        }
    }

    override suspend fun getEventsv2(
        startDate: Date,
        endDate: Date,
        communityId: UUID?,
        channelIds: List<UUID>?,
        appId: String
    ): Result<SortedMap<Date, List<Event>>> {
        return withContext(Dispatchers.IO) {

            // Builds the same request body as getEvents, so any change to one request needs
            // mirroring in the other.
            val eventBody: JSONObject = JSONObject()
            val startCal = Calendar.getInstance()
            startCal.time = startDate
            startCal.add(Calendar.DAY_OF_YEAR, -1)
            startCal.set(Calendar.HOUR_OF_DAY, 22)
            startCal.set(Calendar.MINUTE, 0)
            startCal.set(Calendar.SECOND, 0)
            startCal.set(Calendar.MILLISECOND, 0)
            // Unlike in getEvents, this 22:00 end bound is used below as the upper limit for
            // grouping.
            val endCal = Calendar.getInstance()
            endCal.time = endDate
            endCal.set(Calendar.HOUR_OF_DAY, 22)
            endCal.set(Calendar.MINUTE, 0)
            endCal.set(Calendar.SECOND, 0)
            endCal.set(Calendar.MILLISECOND, 0)

            eventBody.put(
                "start_date",
                DateFormatter.toString(startCal.time, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            )
            eventBody.put("end_date", DateFormatter.toString(endDate, "yyyy-MM-dd'T'HH:mm:ss'Z'"))
            if (communityId != null) eventBody.put("community_id", communityId)
            if (channelIds != null) {
                val jsonArray = JSONArray()
                for (id in channelIds)
                    jsonArray.put(id)
                eventBody.put("channel_ids", jsonArray)
            }
            eventBody.put("app_id", appId)
            val parser = JsonParser()
            val gsonObject: JsonObject = parser.parse(eventBody.toString()).asJsonObject

            val response = relayNetworkService.getEvents(
                "Bearer ${sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
                gsonObject
            ).awaitResponse()

            when {
                response.isSuccessful ->
                    Result.success(
                        Eventv2Transformer.sortEvents(
                            (response.body() ?: emptyList()).map { EventTransformer.toEvent(it) },
                            startCal.time,
                            endCal.time
                        )
                    )
                response.errorBody() != null -> {
                    val errorBody = JSONObject(GarbageResponseHelper.sanitiseResponse(response.errorBody()?.charStream()?.readText()!!))

                    throw NetworkCallException(if (errorBody.has("message")) errorBody.getString("message") else null)
                }
                else -> Result.failure(NetworkCallException(null))
            }
        }
    }

    /**
     * Fetches one event by id, with the same token header and error handling as the range queries.
     */
    override suspend fun getEvent(id: UUID): Result<Event> {
        return withContext(Dispatchers.IO) {
            val response = relayNetworkService.getEvent(
                "Bearer ${sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
                id
            ).awaitResponse()

            when {
                response.isSuccessful ->
                    Result.success(EventTransformer.toEvent(response.body()!!))
                response.errorBody() != null -> {
                    val errorBody = JSONObject(GarbageResponseHelper.sanitiseResponse(response.errorBody()?.charStream()?.readText()!!))

                    throw NetworkCallException(if (errorBody.has("message")) errorBody.getString("message") else null)
                }
                else -> Result.failure(NetworkCallException(null))
            }
        }
    }
}
