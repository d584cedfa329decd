/*
 * Unlinks an installation through the Relay API, using the access token the caller passes in
 * rather than one read from stored preferences.
 */
package za.co.d6.relay.data.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.awaitResponse
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.repositories.InstallationRepository

class InstallationRepositoryImpl(private val relayNetworkService: BaseNetworkService) : InstallationRepository {

    override suspend fun unlinkInstallation(installationId: String, accessToken: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // Any 2xx counts as success, and its body is never read.
            val response = relayNetworkService.unlinkInstallation("Bearer $accessToken", installationId).awaitResponse()
            if (response.isSuccessful) return@withContext Result.success(true)

            // An error body is thrown as NetworkCallException with its message field, or null when
            // the sanitised JSON has none; only an error with no body returns Result.failure.
            response.errorBody()?.let {
                val json = JSONObject(GarbageResponseHelper.sanitiseResponse(it.charStream().readText()))
                throw NetworkCallException(if (json.has("message")) json.getString("message") else null)
            }
            Result.failure(NetworkCallException(null))
        }
}
