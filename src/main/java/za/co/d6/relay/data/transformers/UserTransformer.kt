/*
 * Builds User from a user response, copying the names, phone and email and converting each
 * community with CommunityTransformer; a null community list becomes empty.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.UserResponse
import za.co.d6.relay.domain.models.User

class UserTransformer {

    companion object {

        fun toUser(response: UserResponse): User =
            User(
                response.id,
                response.first_name,
                response.last_name,
                response.phone_number,
                response.email,
                response.communities.orEmpty().map { CommunityTransformer.toCommunity(it) }
            )
    }
}
