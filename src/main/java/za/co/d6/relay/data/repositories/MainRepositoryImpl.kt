/*
 * Wraps four relay API calls for the main repository, each run on the IO dispatcher by awaiting a
 * Retrofit call from the injected network service. Shared preferences supply the access token and
 * installation id, and getMe also reads and rewrites the cached user. Every method follows one
 * pattern: a successful response becomes Result.success, an error body is sanitised and parsed as
 * JSON, its "message" is thrown as NetworkCallException, and a failure with no error body becomes
 * Result.failure. Callers must therefore handle both thrown exceptions and failed Results.
 */
package za.co.d6.relay.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.transformers.BlockMessageTransformer
import za.co.d6.relay.data.transformers.UserTransformer
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.models.BlockMessage
import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.repositories.MainRepository

class MainRepositoryImpl(private val sharedPreferencesManager: SharedPreferencesManager, private val relayNetworkService: BaseNetworkService) : MainRepository
{
    override suspend fun getMe(appId : String): Result<User> = withContext(Dispatchers.IO) {
        // A LinkedHashMap keeps insertion order, so app_id is always added before installation_id.
        val queryMap : HashMap<String, String> = LinkedHashMap()
        queryMap["app_id"] = appId
        val installationId = sharedPreferencesManager.getValueString(SharedPreferencesManager.INSTALLATION_ID)

        // installation_id is sent only when a non-empty value is stored; otherwise the query
        // carries just app_id.
        if(installationId.isNotEmpty())
        {
            queryMap["installation_id"] = installationId
        }

        // The stored access token is sent with a "Bearer " prefix; the same prefix is used by the
        // rating calls below.
        val response = relayNetworkService.getMe("Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN), queryMap).awaitResponse()

        if(response.isSuccessful)
        {

            val body = response.body()

            // Fall back to the cached user when the response carries no body
            var user : User? = Gson().fromJson(sharedPreferencesManager.getValueString(SharedPreferencesManager.USER), User::class.java)

            // If the body is present but UserTransformer or the save throws, the exception is
            // returned as a failure instead of the cached user from above.
            try {
                body?.let { resp ->
                    user = UserTransformer.toUser(resp)

                    sharedPreferencesManager.save(SharedPreferencesManager.USER, Gson().toJson(user))
                }
            } catch (e: Exception) {
                return@withContext Result.failure(e)
            }

            // user is null only when there was no body and no usable cached user, giving a failure
            // with a null message.
            return@withContext user?.let { Result.success(it) } ?: Result.failure(NetworkCallException(null))
        }

        // This path throws rather than returning a failure, so the exception leaves withContext
        // and reaches the caller; an error body that is not valid JSON after sanitising makes
        // JSONObject throw instead.
        response.errorBody()?.let {

            val sanitisedResponse = GarbageResponseHelper.sanitiseResponse(it.charStream().readText())

            val json = JSONObject(sanitisedResponse)

            var errorMessage : String? = null
            if(json.has("message"))
            {
                errorMessage = json.getString("message")
            }

            throw NetworkCallException(errorMessage)
        }

        // Reached only for an unsuccessful response that has no error body.
        return@withContext Result.failure(NetworkCallException(null))
    }

    override suspend fun getBlockedMessage(appId: String, version: String): Result<BlockMessage> = withContext(Dispatchers.IO){

        val response = relayNetworkService.checkForBlockMessage(appId, version).awaitResponse()
        if(response.isSuccessful){

            // A successful response is expected to carry a body; a null body makes the !! throw
            // here instead of returning a failure.
            return@withContext Result.success(BlockMessageTransformer.toBlockMessage(response.body()!!))
        }

        response.errorBody()?.let {

            val sanitisedResponse = GarbageResponseHelper.sanitiseResponse(it.charStream().readText())

            val json = JSONObject(sanitisedResponse)

            var errorMessage : String? = null
            if(json.has("message"))
            {
                errorMessage = json.getString("message")
            }

            throw NetworkCallException(errorMessage)
        }

        return@withContext Result.failure(NetworkCallException(null))
    }

    override suspend fun submitAppRating(isNegative: Boolean, body: String?): Result<Boolean> = withContext(Dispatchers.IO){

        // "body" is left out of the payload entirely when the text is null.
        val json = JSONObject()
        body?.let {
            json.put("body", it)
        }

        json.put("is_negative", isNegative)
        // The "" default means installation_id is always in the payload, possibly as an empty
        // string.
        json.put("installation_id", sharedPreferencesManager.getValueString(SharedPreferencesManager.INSTALLATION_ID,""))

        // The org.json object is re-parsed into a Gson JsonObject, the type submitRating takes as
        // its body.
        val gsonJsonObject: JsonObject = JsonParser().parse(json.toString()).asJsonObject

        val response = relayNetworkService.submitRating("Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN), gsonJsonObject).awaitResponse()

        if(response.isSuccessful){

            // isSuccessful is always true on this branch, so the success value is always true.
            return@withContext Result.success(response.isSuccessful)

        }

        response.errorBody()?.let {

            val sanitisedResponse = GarbageResponseHelper.sanitiseResponse(it.charStream().readText())

            val errorResponseJson = JSONObject(sanitisedResponse)

            var errorMessage : String? = null
            if(errorResponseJson.has("message"))
            {
                errorMessage = errorResponseJson.getString("message")
            }

            throw NetworkCallException(errorMessage)
        }

        return@withContext Result.failure(NetworkCallException(null))
    }

    override suspend fun remindAppRatingLater(): Result<Boolean> = withContext(Dispatchers.IO){

        // Unlike getMe, the installation id is passed whether or not it is empty.
        val response = relayNetworkService.remindAppRatingLater("Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN), sharedPreferencesManager.getValueString(SharedPreferencesManager.INSTALLATION_ID)).awaitResponse()

        if(response.isSuccessful){

            return@withContext Result.success(response.isSuccessful)

        }

        response.errorBody()?.let {

            val sanitisedResponse = GarbageResponseHelper.sanitiseResponse(it.charStream().readText())

            val errorResponseJson = JSONObject(sanitisedResponse)

            var errorMessage : String? = null
            if(errorResponseJson.has("message"))
            {
                errorMessage = errorResponseJson.getString("message")
            }

            throw NetworkCallException(errorMessage)
        }

        return@withContext Result.failure(NetworkCallException(null))
    }
}
