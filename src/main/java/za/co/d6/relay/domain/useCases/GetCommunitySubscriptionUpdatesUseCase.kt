/*
 * Fetches the subscription updates for an app id from CommunitySelectionRepository and returns its
 * Result untouched, so failure handling is left to the caller.
 */
package za.co.d6.relay.domain.useCases

import za.co.d6.relay.domain.models.CommunitySubscriptionUpdate
import za.co.d6.relay.domain.repositories.CommunitySelectionRepository

class GetCommunitySubscriptionUpdatesUseCase(private val communitySelectionRepository: CommunitySelectionRepository) {
    suspend fun getCommunitySubscriptionUpdates(appId: String): Result<List<CommunitySubscriptionUpdate>> =
        communitySelectionRepository.getCommunitySubscriptionUpdates(appId)
}
