package za.co.d6.relay.domain.repositories

interface AuthRepository {
    suspend fun requestOtp(phoneNumber: String): Result<Boolean>

    /** Signs in with the code sent to the number; true when the user must still give their names. */
    suspend fun signIn(phoneNumber: String, otp: String): Result<Boolean>

    suspend fun registerInstallation(appId: String): Result<Boolean>
}
