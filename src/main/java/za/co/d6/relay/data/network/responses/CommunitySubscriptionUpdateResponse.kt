/*
 * Describes one change to a community subscription, with its timestamps; it implements
 * java.io.Serializable, so it can be serialized with java.io.
 */
package za.co.d6.relay.data.network.responses

import java.io.Serializable
import java.util.Date
import java.util.UUID

data class CommunitySubscriptionUpdateResponse(
    val id: UUID,
    val community_id: UUID,
    val community_name: String,
    val community_image: String,
    val is_subscription: Boolean,
    val created_at: Date,
    val updated_at: Date
) : Serializable
