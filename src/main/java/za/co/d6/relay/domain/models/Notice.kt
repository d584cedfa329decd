package za.co.d6.relay.domain.models

import java.util.UUID

data class Notice(val id: UUID, val title: String, val important: Boolean)
