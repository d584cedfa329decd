package za.co.d6.relay.data.network.responses

import java.util.UUID

data class UserResponse(
    val id: UUID,
    val first_name: String?,
    val last_name: String?,
    val phone_number: String?,
    val email: String?,
    val communities: List<CommunityResponse>?
)
