/*
 * Deletes one community subscription update by id through CommunitySelectionRepository, returning
 * its Result unchanged.
 */
package za.co.d6.relay.domain.useCases

import java.util.UUID
import za.co.d6.relay.domain.repositories.CommunitySelectionRepository

class DeleteCommunitySubscriptionUpdateUseCase(private val communitySelectionRepository: CommunitySelectionRepository) {
    suspend fun deleteCommunitySubscriptionUpdate(updateId: UUID): Result<Boolean> =
        communitySelectionRepository.deleteCommunitySubscriptionUpdate(updateId)
}
