package za.co.d6.relay.domain.repositories

import za.co.d6.relay.domain.models.User

interface ProfileRepository {
    suspend fun updateMe(firstName: String, lastName: String, appId: String): Result<User>

    /** A code goes to the new number (or address); confirming with it makes the change. */
    suspend fun requestPhoneChange(phoneNumber: String): Result<Boolean>
    suspend fun confirmPhoneChange(phoneNumber: String, otp: String, appId: String): Result<User>
    suspend fun requestEmailChange(email: String): Result<Boolean>
    suspend fun confirmEmailChange(email: String, otp: String, appId: String): Result<User>
}
