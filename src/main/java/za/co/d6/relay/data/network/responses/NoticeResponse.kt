package za.co.d6.relay.data.network.responses

import com.google.gson.JsonObject
import java.util.UUID

/**
 * A notice as the API writes it; recipients and components come only with a single notice. Each
 * component carries its id and type beside the fields of its kind.
 */
data class NoticeResponse(
    val id: UUID,
    val community_id: UUID,
    val community_name: String,
    val community_image: String?,
    val title: String,
    val important: Boolean,
    val created_at: String,
    val recipients: List<RecipientResponse>?,
    val components: List<JsonObject>?
)

data class RecipientResponse(val id: UUID, val name: String)
