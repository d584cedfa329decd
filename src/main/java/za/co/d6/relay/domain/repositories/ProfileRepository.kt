package za.co.d6.relay.domain.repositories

import za.co.d6.relay.domain.models.User

interface ProfileRepository {
    suspend fun updateMe(firstName: String, lastName: String, appId: String): Result<User>
}
