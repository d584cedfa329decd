package za.co.d6.relay.domain.models

import java.util.UUID

/**
 * One item of an album; attributes is an Image when type is Globals.NOTICE_TYPE_IMAGE.
 */
data class Media(val id: UUID, val type: String, val attributes: Any)
