/*
 * Leaves a community by id through CommunitySelectionRepository and returns its Result unchanged;
 * no local state is touched.
 */
package za.co.d6.relay.domain.useCases

import java.util.UUID
import za.co.d6.relay.domain.repositories.CommunitySelectionRepository

class UnsubscribeCommunityUseCase(private val communitySelectionRepository: CommunitySelectionRepository) {
    suspend fun unsubscribeCommunity(id: UUID): Result<Boolean> = communitySelectionRepository.unsubscribeCommunity(id)
}
