/*
 * Fetches one album by UUID from the relay backend and converts the response into a domain Album
 * with AlbumTransformer. The request runs on the IO dispatcher with a bearer token read from
 * SharedPreferencesManager on each call. A failed response with an error body throws
 * NetworkCallException carrying the server's "message", while one without an error body returns
 * Result.failure.
 */
package za.co.d6.relay.data.repositories

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.transformers.AlbumTransformer
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.models.Album
import za.co.d6.relay.domain.repositories.GalleryRepository

class GalleryRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val relayNetworkService: BaseNetworkService
) : GalleryRepository {
    override suspend fun getAlbumItems(id: UUID): Result<Album> {
        return withContext(Dispatchers.IO) {
            val call = relayNetworkService.getAlbumItems(
                "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
                id
            )

            // An HTTP error status does not throw here; it is checked through isSuccessful below.
            val response = call.awaitResponse()

            if (response.isSuccessful) {
                // The !! throws if a successful reply has an empty body.
                val albumResponse = response.body()!!

                Result.success(AlbumTransformer.toAlbum(albumResponse))
            } else {
                if (response.errorBody() != null) {
                    val responseString = GarbageResponseHelper.sanitiseResponse(response.errorBody()!!.charStream().readText())
                    // Text that is not a JSON object makes JSONObject throw JSONException, not
                    // NetworkCallException.
                    val jObjError = JSONObject(responseString)
                    throw NetworkCallException(if (jObjError.has("message")) jObjError.getString("message") else null)
                } else {
                    Result.failure(NetworkCallException(null))
                }
            }
        }
    }
}
