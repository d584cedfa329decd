package za.co.d6.relay.data.network.responses

import java.util.UUID

data class InstallationResponse(val id: UUID)
