package za.co.d6.relay.data.repositories

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.repositories.AuthRepository

/**
 * Sign-in by phone number and code. The token, the number and whether names are still needed are
 * stored in the preferences, where the other repositories read the token.
 */
class AuthRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val relayNetworkService: BaseNetworkService
) : AuthRepository {

    override suspend fun requestOtp(phoneNumber: String): Result<Boolean> = withContext(Dispatchers.IO) {
        val body = JsonObject().apply { addProperty("phone_number", phoneNumber) }
        success(relayNetworkService.requestOtp(body).awaitResponse()).map { true }
    }

    override suspend fun signIn(phoneNumber: String, otp: String): Result<Boolean> = withContext(Dispatchers.IO) {
        val body = JsonObject().apply {
            addProperty("phone_number", phoneNumber)
            addProperty("otp", otp)
        }
        success(relayNetworkService.getToken(body).awaitResponse()).map {
            sharedPreferencesManager.save(SharedPreferencesManager.ACCESS_TOKEN, it.access_token)
            sharedPreferencesManager.save(SharedPreferencesManager.PHONE_NUMBER, phoneNumber)
            sharedPreferencesManager.save(SharedPreferencesManager.USER_DETAILS_REQUIRED, it.user_details_required)
            it.user_details_required
        }
    }

    /** This device's installation is created once and kept across sign-ins; getMe links it to the user. */
    override suspend fun registerInstallation(appId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        if (sharedPreferencesManager.getValueString(SharedPreferencesManager.INSTALLATION_ID).isNotEmpty()) {
            return@withContext Result.success(true)
        }
        val body = JsonObject().apply {
            addProperty("app_id", appId)
            addProperty("platform", "android")
            addProperty("push_token", sharedPreferencesManager.getValueString(SharedPreferencesManager.FCM_TOKEN))
        }
        val auth = "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)
        success(relayNetworkService.createInstallation(auth, body).awaitResponse()).map {
            sharedPreferencesManager.save(SharedPreferencesManager.INSTALLATION_ID, it.id.toString())
            true
        }
    }

    private fun <T> success(response: Response<T>): Result<T> {
        if (response.isSuccessful) return Result.success(response.body()!!)
        response.errorBody()?.let {
            val json = JSONObject(GarbageResponseHelper.sanitiseResponse(it.charStream().readText()))
            throw NetworkCallException(if (json.has("message")) json.getString("message") else null)
        }
        return Result.failure(NetworkCallException(null))
    }
}
