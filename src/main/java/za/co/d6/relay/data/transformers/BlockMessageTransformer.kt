/*
 * Copies a block-message response's blocked flag, title and message into BlockMessage unchanged.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.BlockMessageResponse
import za.co.d6.relay.domain.models.BlockMessage

class BlockMessageTransformer {

    companion object {

        fun toBlockMessage(response: BlockMessageResponse): BlockMessage =
            BlockMessage(response.blocked, response.title, response.message)
    }
}
