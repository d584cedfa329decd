/*
 * Fetches a filtered list of resources from the relay service and turns them into domain models.
 * getResources builds an org.json request body from whichever filters are non-null and converts it
 * to a Gson JsonObject for relayNetworkService. It authorises the call with the stored access
 * token and awaits it on the IO dispatcher. Successful bodies pass through ResourceTransformer,
 * while failures either throw or return a failed Result.
 */
package za.co.d6.relay.data.repositories

import com.google.gson.JsonParser
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.transformers.resources.ResourceTransformer
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.models.resources.Resource

/**
 * Holds the token store and network service that getResources reads; they are internal rather than
 * private so the top-level extension can reach them.
 */
class ResourceRepositoryImpl(
    internal val sharedPreferencesManager: SharedPreferencesManager,
    internal val relayNetworkService: BaseNetworkService
)

internal suspend fun ResourceRepositoryImpl.getResources(
    communityId: UUID?, page: Int?, perPage: Int?, onlyCompTypes: List<String>?, channelIds: List<UUID>?,
    categoryIds: List<UUID>?, appId: String
): Result<List<Resource<*>>> = withContext(Dispatchers.IO) { // Nullable value for onlyCompTypes
    /**
     * Only supplied filters are added, so a null argument leaves its key out rather than sending
     * JSON null; app_id is always sent.
     */
    val requestBody = JSONObject().apply {
        communityId?.let { put("community_id", it) }
        page?.let { put("page", it) }
        perPage?.let { put("per_page", it) }
        onlyCompTypes?.let { comp ->
            JSONArray().also { array ->
                comp.forEach { item -> array.put(item) }
                put("only_comp_types", array)
            }
        }
        channelIds?.let { channels ->
            JSONArray().also { array ->
                channels.forEach { item -> array.put(item) }
                put("channel_ids", array)
            }
        }
        categoryIds?.let { cats ->
            JSONArray().also { array ->
                cats.forEach { item -> array.put(item) }
                put("resource_category_ids", array)
            }
        }
        put("app_id", appId)
    }
    /**
     * The service takes a Gson JsonObject, so the org.json text is parsed again into that type.
     */
    val data = JsonParser().parse(requestBody.toString()).asJsonObject

    val resourcesResponse = relayNetworkService.getResources(
        "Bearer ${sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}",
        data
    )

    val response = resourcesResponse.awaitResponse()

    if (response.isSuccessful) {
        // A successful response with no body yields an empty list.
        val resources = response.body() ?: emptyList()
        val appResources = ArrayList<Resource<*>>()

        // Items the transformer returns null for are dropped, so the result can be shorter than
        // the response.
        resources.forEach { response ->
            ResourceTransformer.toResource(response)?.let { resource ->
                appResources.add(resource)
            }
        }

        return@withContext Result.success(appResources)
    } else {
        // A failed response with an error body throws NetworkCallException carrying its message
        // field, or null when that field is absent. Only a failure with no error body reaches the
        // Result.failure below.
        response.errorBody()?.let {
            val sanitisedErrorBodyJson = GarbageResponseHelper.sanitiseResponse(it.charStream().readText())
            val errorJsonObject = JSONObject(sanitisedErrorBodyJson)

            val message = if (errorJsonObject.has("message")) errorJsonObject.getString("message") else null

            throw NetworkCallException(message)
        }
    }

    Result.failure(NetworkCallException(null))
}
