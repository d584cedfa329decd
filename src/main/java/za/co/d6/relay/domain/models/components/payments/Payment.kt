/*
 * One payment made: its id, formatted amount and creation time.
 */
package za.co.d6.relay.domain.models.components.payments

import java.util.Date
import java.util.UUID

data class Payment(val id: UUID, val amountFormatted: String, val createdAt: Date)
