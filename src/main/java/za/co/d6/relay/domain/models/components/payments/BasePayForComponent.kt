package za.co.d6.relay.domain.models.components.payments

import java.util.UUID

/**
 * What the user chose to pay for one payment component.
 */
abstract class BasePayForComponent {
    abstract val componentId: UUID
}

data class FixedPayForComponent(override val componentId: UUID) : BasePayForComponent()

data class ItemisedPayForComponent(override val componentId: UUID, val numItems: Int) : BasePayForComponent()

data class OpenPayForComponent(override val componentId: UUID, val amount: Long) : BasePayForComponent()
