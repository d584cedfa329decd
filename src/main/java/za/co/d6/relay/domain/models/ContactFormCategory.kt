/*
 * Pairs a contact form category's id with its name.
 */
package za.co.d6.relay.domain.models

import java.util.UUID

data class ContactFormCategory(val id: UUID, val name: String)
