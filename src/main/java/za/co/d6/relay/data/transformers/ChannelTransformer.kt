/*
 * Copies a channel response's id, name and subscription flag into Channel, one field each.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.ChannelResponse
import za.co.d6.relay.domain.models.Channel

class ChannelTransformer {

    companion object {

        fun toChannel(channelResponse: ChannelResponse): Channel =
            Channel(channelResponse.id, channelResponse.name, channelResponse.is_subscribed)
    }
}
