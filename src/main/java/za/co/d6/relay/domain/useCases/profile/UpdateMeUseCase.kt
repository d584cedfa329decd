/*
 * Sends new names and the app id to ProfileRepository; unlike GetMeUseCase, it leaves
 * CommunityHelper untouched.
 */
package za.co.d6.relay.domain.useCases.profile

import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.repositories.ProfileRepository

class UpdateMeUseCase(private val profileRepository: ProfileRepository) {
    suspend fun updateMe(firstName: String, lastName: String, appId: String): Result<User> =
        profileRepository.updateMe(firstName, lastName, appId)
}
