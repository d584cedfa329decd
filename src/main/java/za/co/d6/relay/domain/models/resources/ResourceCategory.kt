/*
 * A resource library category, holding only its id and its name.
 */
package za.co.d6.relay.domain.models.resources

import java.util.UUID

data class ResourceCategory(val id: UUID, val name: String)
