/*
 * A Message about a community's named channel, with an isSubscription flag; communityId may be
 * null while communityName may not.
 */
package za.co.d6.relay.domain.models

import java.util.Date
import java.util.UUID

data class ChannelSubscriptionUpdate(
    override val id: UUID,
    override val communityId: UUID?,
    override val communityName: String,
    override val communityImage: String?,
    val channelName: String,
    val isSubscription: Boolean,
    override val createdAt: Date,
    override val updatedAt: Date,
) : Message()
