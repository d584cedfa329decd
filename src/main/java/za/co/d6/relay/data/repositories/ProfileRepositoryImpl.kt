/*
 * Updates the signed-in user's name and runs the two-step phone and email changes: a request call
 * sends the new value, and a confirm call sends it again with an OTP. Every call runs on the IO
 * dispatcher with a Bearer token read from SharedPreferencesManager at call time. Calls that
 * return a user convert it with UserTransformer and store its Gson JSON under USER, so later reads
 * of the stored user see the change. Confirming a phone change also stores the new number under
 * PHONE_NUMBER. Errors go through success, which throws NetworkCallException with the server's
 * message when an error body exists.
 */
package za.co.d6.relay.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.network.responses.UserResponse
import za.co.d6.relay.data.transformers.UserTransformer
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.repositories.ProfileRepository

class ProfileRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val relayNetworkService: BaseNetworkService
) : ProfileRepository {

    /**
     * The updated user is stored under USER, as getMe stores it.
     */
    override suspend fun updateMe(firstName: String, lastName: String, appId: String): Result<User> =
        withContext(Dispatchers.IO) {
            // All three fields always go in the body, even when blank.
            val body = JsonObject().apply {
                addProperty("first_name", firstName)
                addProperty("last_name", lastName)
                addProperty("app_id", appId)
            }
            val response = relayNetworkService.updateMe(
                "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN), body
            ).awaitResponse()

            if (response.isSuccessful) {
                // With !!, a 2xx that has no body throws instead of returning a result.
                val user = UserTransformer.toUser(response.body()!!)
                // Saved before returning, so the stored user already matches by the time the
                // caller sees the result.
                sharedPreferencesManager.save(SharedPreferencesManager.USER, Gson().toJson(user))
                return@withContext Result.success(user)
            }

            // The same error handling as success below, written out inline.
            response.errorBody()?.let {
                val json = JSONObject(GarbageResponseHelper.sanitiseResponse(it.charStream().readText()))
                throw NetworkCallException(if (json.has("message")) json.getString("message") else null)
            }
            Result.failure(NetworkCallException(null))
        }

    override suspend fun requestPhoneChange(phoneNumber: String): Result<Boolean> = withContext(Dispatchers.IO) {
        val body = JsonObject().apply { addProperty("phone_number", phoneNumber) }
        // map drops the response body and reports true; a failure or a thrown exception never
        // reaches it.
        success(relayNetworkService.requestPhoneChange(auth(), body).awaitResponse()).map { true }
    }

    override suspend fun confirmPhoneChange(phoneNumber: String, otp: String, appId: String): Result<User> = withContext(Dispatchers.IO) {
        val body = JsonObject().apply {
            addProperty("phone_number", phoneNumber)
            addProperty("otp", otp)
            addProperty("app_id", appId)
        }
        // Both saves run only on success inside map, and the stored phone number is the one the
        // caller sent, not one read from the response.
        success(relayNetworkService.confirmPhoneChange(auth(), body).awaitResponse()).map {
            sharedPreferencesManager.save(SharedPreferencesManager.PHONE_NUMBER, phoneNumber)
            saved(it)
        }
    }

    override suspend fun requestEmailChange(email: String): Result<Boolean> = withContext(Dispatchers.IO) {
        val body = JsonObject().apply { addProperty("email", email) }
        success(relayNetworkService.requestEmailChange(auth(), body).awaitResponse()).map { true }
    }

    override suspend fun confirmEmailChange(email: String, otp: String, appId: String): Result<User> = withContext(Dispatchers.IO) {
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("otp", otp)
            addProperty("app_id", appId)
        }
        // Unlike confirmPhoneChange, no separate email value is stored; only the user under USER
        // is updated.
        success(relayNetworkService.confirmEmailChange(auth(), body).awaitResponse()).map { saved(it) }
    }

    /**
     * Builds the same header that updateMe builds inline.
     */
    private fun auth() = "Bearer " + sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)

    /**
     * Converts first, then saves, and returns the converted user so that map can pass it on.
     */
    private fun saved(response: UserResponse): User =
        UserTransformer.toUser(response).also { sharedPreferencesManager.save(SharedPreferencesManager.USER, Gson().toJson(it)) }

    /**
     * Returns success only for a 2xx with a body; it throws when there is an error body and
     * otherwise returns a failure with a null message.
     */
    private fun <T> success(response: Response<T>): Result<T> {
        if (response.isSuccessful) return Result.success(response.body()!!)
        response.errorBody()?.let {
            val json = JSONObject(GarbageResponseHelper.sanitiseResponse(it.charStream().readText()))
            throw NetworkCallException(if (json.has("message")) json.getString("message") else null)
        }
        return Result.failure(NetworkCallException(null))
    }
}
