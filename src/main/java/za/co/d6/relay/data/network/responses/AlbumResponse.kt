package za.co.d6.relay.data.network.responses

import java.util.UUID

data class AlbumResponse(
    val id: UUID,
    val name: String,
    val sharing_downloading_enabled: Boolean,
    val media: List<MediaResponse>?
)

data class MediaResponse(val id: UUID, val type: String, val url: String, val medium_url: String?, val file_name: String)
