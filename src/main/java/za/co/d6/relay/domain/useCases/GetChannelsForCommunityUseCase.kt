/*
 * Passes a community id to ChannelRepository and returns its Result of channels unchanged, adding
 * no logic.
 */
package za.co.d6.relay.domain.useCases

import java.util.UUID
import za.co.d6.relay.domain.models.Channel
import za.co.d6.relay.domain.repositories.ChannelRepository

class GetChannelsForCommunityUseCase(private val channelRepository: ChannelRepository) {
    suspend fun getChannelsForCommunity(id: UUID): Result<List<Channel>> = channelRepository.getChannelsForCommunity(id)
}
