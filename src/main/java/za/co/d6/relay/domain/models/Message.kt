package za.co.d6.relay.domain.models

import java.util.Date
import java.util.UUID

/**
 * Something the server tells the user about one of their communities.
 */
abstract class Message {
    abstract val id: UUID
    abstract val communityId: UUID?
    abstract val communityName: String
    abstract val communityImage: String?
    abstract val createdAt: Date
    abstract val updatedAt: Date
}
