/*
 * Fetches a community's channels and subscribes or unsubscribes the user from one, each call
 * running on the IO dispatcher with the stored access token sent as a Bearer header. Each method
 * awaits its Retrofit response and maps a successful body to domain values. Any other response
 * goes to failure, which either throws or returns Result.failure.
 */
package za.co.d6.relay.data.repositories

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.transformers.ChannelTransformer
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.models.Channel
import za.co.d6.relay.domain.repositories.ChannelRepository

/**
 * As the other repositories: an error body is thrown as NetworkCallException with its "message";
 * only an error without a body comes back as Result.failure.
 */
class ChannelRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val relayNetworkService: BaseNetworkService
) : ChannelRepository {

    /**
     * A getter rather than a stored value, so the token is read on every call and one saved after
     * this repository is built is used by the next request.
     */
    private val auth get() = "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)

    override suspend fun getChannelsForCommunity(id: UUID): Result<List<Channel>> = withContext(Dispatchers.IO) {
        val response = relayNetworkService.getChannelsForCommunity(auth, id).awaitResponse()
        if (response.isSuccessful)
            // A successful response with no body gives an empty list, not a failure.
            Result.success(response.body().orEmpty().map { ChannelTransformer.toChannel(it) })
        else
            failure(response.errorBody())
    }

    override suspend fun subscribeChannel(id: UUID): Result<Boolean> = withContext(Dispatchers.IO) {
        val response = relayNetworkService.subscribeChannel(auth, id).awaitResponse()
        // Only a present body whose success flag is true gives true; a 2xx with no body or a false
        // flag gives Result.success(false), not a failure.
        if (response.isSuccessful) Result.success(response.body()?.success == true) else failure(response.errorBody())
    }

    override suspend fun unsubscribeChannel(id: UUID): Result<Boolean> = withContext(Dispatchers.IO) {
        val response = relayNetworkService.unsubscribeChannel(auth, id).awaitResponse()
        // Maps exactly as subscribeChannel does, so a bodiless 2xx also reports false.
        if (response.isSuccessful) Result.success(response.body()?.success == true) else failure(response.errorBody())
    }

    /**
     * Generic so it fits each caller's Result type; it returns only when there is no error body,
     * and with one it always throws.
     */
    private fun <T> failure(errorBody: ResponseBody?): Result<T> {
        errorBody?.let {
            // Text that is still not a JSON object after sanitising makes the JSONObject
            // constructor throw JSONException instead of NetworkCallException.
            val json = JSONObject(GarbageResponseHelper.sanitiseResponse(it.charStream().readText()))
            throw NetworkCallException(if (json.has("message")) json.getString("message") else null)
        }
        return Result.failure(NetworkCallException(null))
    }
}
