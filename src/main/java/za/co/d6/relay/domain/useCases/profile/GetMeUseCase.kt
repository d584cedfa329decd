/*
 * Fetches the user for an app id. Only a successful result overwrites CommunityHelper.communities,
 * so a failed call leaves the previous list in place.
 */
package za.co.d6.relay.domain.useCases.profile

import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.repositories.MainRepository
import za.co.d6.relay.utils.CommunityHelper

class GetMeUseCase(private val mainRepository: MainRepository) {
    /**
     * The user's communities become CommunityHelper's active communities.
     */
    suspend fun getMe(appId: String): Result<User> =
        mainRepository.getMe(appId).onSuccess { CommunityHelper.communities = it.communities }
}
