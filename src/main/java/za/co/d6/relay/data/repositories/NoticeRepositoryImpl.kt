/*
 * Builds request bodies for listing a community's notices, fetching one notice and submitting
 * answers, then runs each Retrofit call through call. That helper awaits the call on the IO
 * dispatcher and hands the body to the transform each caller passes, which uses NoticeTransformer.
 * The access token is read from SharedPreferencesManager on every request.
 */
package za.co.d6.relay.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.transformers.NoticeTransformer
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.models.Notice

/**
 * Notices: the community's list (optionally matching a search), one notice with its blocks, and
 * the answers to its questions.
 */
class NoticeRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val relayNetworkService: BaseNetworkService
) {
    /**
     * A getter, so each request reads the token stored at that moment.
     */
    private val auth get() = "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)

    /**
     * A null communityId or search leaves its key out of the body rather than sending JSON null,
     * while app_id is always sent; for example, (null, "rent", "a1") sends
     * {"search":"rent","app_id":"a1"}.
     */
    suspend fun getNotices(communityId: UUID?, search: String?, appId: String): Result<List<Notice>> {
        val body = JsonObject()
        communityId?.let { body.addProperty("community_id", it.toString()) }
        search?.let { body.addProperty("search", it) }
        body.addProperty("app_id", appId)
        return call(relayNetworkService.getNotices(auth, body)) { list -> list.map { NoticeTransformer.toNotice(it) } }
    }

    suspend fun getNotice(id: UUID): Result<Notice> =
        call(relayNetworkService.getNotice(auth, id)) { NoticeTransformer.toNotice(it) }

    suspend fun submitResponses(id: UUID, recipientId: UUID, answers: List<HashMap<String, Any>>): Result<Notice> {
        val body = JsonObject()
        body.addProperty("recipient_id", recipientId.toString())
        // toJsonTree turns each answer map into a JSON object, so the list goes out as an array of
        // objects under answers.
        body.add("answers", Gson().toJsonTree(answers))
        return call(relayNetworkService.submitResponses(auth, id, body)) { NoticeTransformer.toNotice(it) }
    }

    /** Errors as the other repositories report them: the server's message thrown, or a failure with none. */
    private suspend fun <T, R> call(call: Call<T>, transform: (T) -> R): Result<R> = withContext(Dispatchers.IO) {
        val response = call.awaitResponse()
        if (response.isSuccessful) {
            // A 2xx is expected to carry a body; with none, !! throws NullPointerException instead
            // of returning a result.
            Result.success(transform(response.body()!!))
        } else if (response.errorBody() != null) {
            // The error body is a one-shot stream, so it is read exactly once here.
            val jObjError = JSONObject(GarbageResponseHelper.sanitiseResponse(response.errorBody()!!.charStream().readText()))
            throw NetworkCallException(if (jObjError.has("message")) jObjError.getString("message") else null)
        } else {
            Result.failure(NetworkCallException(null))
        }
    }
}
