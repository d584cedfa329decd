/*
 * Fetches the user and a version's block status for an app id, and sends or postpones an app
 * rating; every call returns a Result.
 */
package za.co.d6.relay.domain.repositories

import za.co.d6.relay.domain.models.BlockMessage
import za.co.d6.relay.domain.models.User

interface MainRepository {
    suspend fun getMe(appId: String): Result<User>

    suspend fun getBlockedMessage(appId: String, version: String): Result<BlockMessage>

    suspend fun submitAppRating(isNegative: Boolean, body: String?): Result<Boolean>

    suspend fun remindAppRatingLater(): Result<Boolean>
}
