/*
 * Uploads images and files to the relay backend and creates notices there, returning the UUID from
 * each successful response. uploadImage and uploadFile send a file as a multipart part wrapped in
 * ProgressRequestBody so the caller's callback is involved. createNotice lists image and file
 * UUIDs as "upload_id" components, so the matching uploads are made before the notice. Every call
 * runs on the IO dispatcher and sends a bearer token read from SharedPreferencesManager.
 */
package za.co.d6.relay.data.repositories

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.network.ProgressRequestBody
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.repositories.ContentCreationRepository

/**
 * The network service builds each Retrofit call, and the preferences manager is read again on
 * every call, so a refreshed token is picked up without rebuilding this object.
 */
class ContentCreationRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val relayNetworkService: BaseNetworkService
): ContentCreationRepository {

    override suspend fun uploadImage(
        file: File,
        callback: Any?
    ): Result<UUID> {
        // Runs on Dispatchers.IO because reading the error body with charStream().readText()
        // blocks.
        return withContext(Dispatchers.IO) {
            // callback must implement ProgressRequestBody.UploadCallbacks. The cast throws for any
            // other type and for null, because the target type is non-null.
            val imageFile =  ProgressRequestBody(file, callback as ProgressRequestBody.UploadCallbacks)
            // The form field is "file" and the part's filename is taken from the wrapped file's
            // name.
            val part: MultipartBody.Part =  MultipartBody.Part.createFormData("file", imageFile.mFile.name, imageFile)
            // Two thumbnail sizes, 96x96 and 960x960, are sent with the upload as a list of
            // width/height objects.
            val thumbnail1 = JSONObject()
            thumbnail1.put("width", 96)
            thumbnail1.put("height", 96)
            val thumbnail2 = JSONObject()
            thumbnail2.put("width", 960)
            thumbnail2.put("height", 960)
            val thumbnails =  arrayListOf<JSONObject>()
            thumbnails.add(thumbnail1)
            thumbnails.add(thumbnail2)

            val call = relayNetworkService.uploadImage(
                "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
                part,
                thumbnails)
            // A non-2xx HTTP status comes back as a Response rather than an exception, so the
            // checks below handle it.
            val response = call.awaitResponse()
            if(response.isSuccessful) {
                // The !! throws if a successful reply has no body.
                Result.success(response.body()!!.id)
            } else {
                // With an error body, this throws NetworkCallException carrying the server's
                // "message", or null if that field is missing. Only a missing error body gives
                // Result.failure, so callers must handle both outcomes.
                if (response.errorBody() != null) {
                    val responseString = GarbageResponseHelper.sanitiseResponse(response.errorBody()!!.charStream().readText())
                    // If the sanitised text is not a JSON object, JSONObject throws JSONException
                    // instead of NetworkCallException.
                    val jObjError = JSONObject(responseString)
                    throw NetworkCallException(if (jObjError.has("message")) jObjError.getString("message") else null)
                } else {
                    Result.failure(NetworkCallException(null))
                }
            }
        }

    }

    /**
     * Follows the same flow and error rules as uploadImage, but uses the file endpoint and sends
     * no thumbnail list.
     */
    override suspend fun uploadFile(
        file: File,
        callback: Any?
    ): Result<UUID> {
        return withContext(Dispatchers.IO) {
            val imageFile =  ProgressRequestBody(file, callback as ProgressRequestBody.UploadCallbacks)
            val part: MultipartBody.Part =  MultipartBody.Part.createFormData("file", imageFile.mFile.name, imageFile)

            val call = relayNetworkService.uploadFile(
                "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
                part)
            val response = call.awaitResponse()
            if(response.isSuccessful) {
                Result.success(response.body()!!.id)
            } else {
                if (response.errorBody() != null) {
                    val responseString = GarbageResponseHelper.sanitiseResponse(response.errorBody()!!.charStream().readText())
                    val jObjError = JSONObject(responseString)
                    throw NetworkCallException(if (jObjError.has("message")) jObjError.getString("message") else null)
                } else {
                    Result.failure(NetworkCallException(null))
                }
            }
        }
    }


    override suspend fun createNotice(
        appId: String, communityId: UUID, channelIds: List<UUID>, title: String, body: String, important: Boolean,
        imageIds: List<UUID>, fileIds: List<UUID>
    ): Result<UUID> = withContext(Dispatchers.IO) {
        val json = JsonObject().apply {
            addProperty("app_id", appId)
            addProperty("community_id", communityId.toString())
            add("channel_ids", JsonArray().apply { channelIds.forEach { add(it.toString()) } })
            addProperty("title", title)
            addProperty("important", important)
            // Components are ordered text, then images, then files. For example, a blank body with
            // two images and one file gives three components: image, image, file.
            add("components", JsonArray().apply {
                // A blank body adds no text component at all.
                if (body.isNotBlank()) add(JsonObject().apply { addProperty("type", "text"); addProperty("media_type", "text/plain"); addProperty("text", body) })
                imageIds.forEach { id -> add(JsonObject().apply { addProperty("type", "image"); addProperty("upload_id", id.toString()) }) }
                fileIds.forEach { id -> add(JsonObject().apply { addProperty("type", "file"); addProperty("upload_id", id.toString()) }) }
            })
        }
        val response = relayNetworkService.createNotice(
            "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN), json
        ).awaitResponse()
        // The early return means anything after this line handles only failed responses.
        if (response.isSuccessful) return@withContext Result.success(response.body()!!.id)
        response.errorBody()?.let {
            val jObjError = JSONObject(GarbageResponseHelper.sanitiseResponse(it.charStream().readText()))
            throw NetworkCallException(if (jObjError.has("message")) jObjError.getString("message") else null)
        }
        // Reached only when a failed response has no error body.
        Result.failure(NetworkCallException(null))
    }
}
