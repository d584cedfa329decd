/*
 * Models the question blocks of a notice. Each subclass carries the shared title, required flag
 * and unanswered count. Answers sit in a map keyed by recipient id, except in
 * ChoiceResponseComponent, where each option has its own per-recipient selection map.
 */
package za.co.d6.relay.domain.models.components.responses

import java.util.UUID

/**
 * A question of a notice, answered once per recipient.
 */
abstract class ResponseComponent {
    abstract val title: String
    abstract val required: Boolean
    /**
     * Taken as given; nothing here derives it from the answer maps, so it can differ from their
     * sizes.
     */
    abstract val numRecipientsUnanswered: Int
}

data class BooleanResponseComponent(
    override val title: String,
    override val required: Boolean,
    override val numRecipientsUnanswered: Int,
    val answersByRecipientId: Map<UUID, Boolean>
) : ResponseComponent()

data class ChoiceResponseComponent(
    override val title: String,
    override val required: Boolean,
    override val numRecipientsUnanswered: Int,
    val singleSelection: Boolean,
    val options: List<ChoiceOption>
) : ResponseComponent()

data class ChoiceOption(val id: UUID, val option: String, val selectedByRecipientId: Map<UUID, Boolean>)

data class FileResponseComponent(
    override val title: String,
    override val required: Boolean,
    override val numRecipientsUnanswered: Int,
    val answersByRecipientId: Map<UUID, FileResponse>
) : ResponseComponent()

/**
 * Both fields are nullable, so an answer entry may exist without a file URL or type.
 */
data class FileResponse(val fileUrl: String?, val fileMimeType: String?)

data class ImageResponseComponent(
    override val title: String,
    override val required: Boolean,
    override val numRecipientsUnanswered: Int,
    val answersByRecipientId: Map<UUID, ImageResponse>
) : ResponseComponent()

data class ImageResponse(val url: String?)

data class TextResponseComponent(
    override val title: String,
    override val required: Boolean,
    override val numRecipientsUnanswered: Int,
    val answersByRecipientId: Map<UUID, String>
) : ResponseComponent()
