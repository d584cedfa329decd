package za.co.d6.relay.domain.models.components.payments

import java.util.UUID

/**
 * Amounts in the smallest unit of the currency (cents for ZAR); paymentsByRecipients holds what each
 * recipient has already paid.
 */
data class PaymentComponent(
    val title: String,
    val amountFormatted: String,
    val amountSmallestUnit: Long?,
    val currencyIso4217: String,
    val currencySymbol: String,
    val paymentsByRecipients: Map<UUID, List<Payment>>
)
