/*
 * Loads a community's channels, and subscribes or unsubscribes one channel by id, each call
 * returning a Result.
 */
package za.co.d6.relay.domain.repositories

import java.util.UUID
import za.co.d6.relay.domain.models.Channel

interface ChannelRepository {
    suspend fun getChannelsForCommunity(id: UUID): Result<List<Channel>>

    suspend fun subscribeChannel(id: UUID): Result<Boolean>

    suspend fun unsubscribeChannel(id: UUID): Result<Boolean>
}
