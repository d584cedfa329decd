/*
 * Copies a subscription-update response into CommunitySubscriptionUpdate field for field: the id,
 * the community's id, name and image, the subscription flag, and both timestamps, which are passed
 * through without any parsing here.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.CommunitySubscriptionUpdateResponse
import za.co.d6.relay.domain.models.CommunitySubscriptionUpdate

class CommunitySubscriptionUpdateTransformer {

    companion object {

        fun toCommunitySubscriptionUpdate(response: CommunitySubscriptionUpdateResponse): CommunitySubscriptionUpdate =
            CommunitySubscriptionUpdate(
                response.id,
                response.community_id,
                response.community_name,
                response.community_image,
                response.is_subscription,
                response.created_at,
                response.updated_at
            )
    }
}
