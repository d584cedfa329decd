package za.co.d6.relay.domain.models

import java.util.UUID

/**
 * The signed-in user with the communities they belong to; stored as JSON under
 * SharedPreferencesManager.USER.
 */
data class User(
    val id: UUID,
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val email: String?,
    val communities: List<Community>
)
