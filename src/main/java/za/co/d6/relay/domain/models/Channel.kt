/*
 * A channel and its subscribed flag; Serializable, so it can go in a Bundle.
 */
package za.co.d6.relay.domain.models

import java.io.Serializable
import java.util.UUID

data class Channel(
    val id: UUID,
    val name: String,
    val isSubscribed: Boolean
) : Serializable
