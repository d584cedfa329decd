package za.co.d6.relay.domain.models

import java.util.Date
import java.util.UUID

/**
 * A notice; the list gives its summary, the notice screen also its recipients and its blocks in order.
 */
data class Notice(
    val id: UUID,
    val title: String,
    val important: Boolean,
    val communityName: String? = null,
    val communityImage: String? = null,
    val createdAt: Date? = null,
    val recipients: List<Recipient> = emptyList(),
    val components: List<NoticeComponent> = emptyList()
)

/** Someone the user answers for, such as themselves or their child. */
data class Recipient(val id: UUID, val name: String)

/** One block: its type and its model from domain.models.components (null for an unknown type). */
data class NoticeComponent(val id: UUID, val type: String, val model: Any?)
