/*
 * Lets the reader pay for a chosen number of items at a fixed unit price, using add and remove
 * buttons. The count is kept in numItems and pushed into the data binding whenever it changes.
 * Each button press replaces payForComponent and reports the count times the unit amount to the
 * listener. The remove button is enabled only while the count is above 0.
 */
package za.co.d6.relay.presentation.views.components.payments

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.databinding.ComponentItemisedPaymentBinding
import za.co.d6.relay.domain.models.components.payments.ItemisedPayForComponent
import za.co.d6.relay.domain.models.components.payments.PaymentComponent

class ItemisedPaymentComponentView(context: Context) : PaymentComponentView(context) {

    private lateinit var binding : ComponentItemisedPaymentBinding
    override var payForComponent: ItemisedPayForComponent? = null
    /**
     * Starts at 0 and never goes below 0, because remove only decrements a positive count.
     */
    private var numItems : Int = 0

    init {
        binding = ComponentItemisedPaymentBinding.inflate(LayoutInflater.from(context), this, true)
        binding.setNumItems(numItems)
    }
    
    override fun setNotice(noticeId: UUID, componentId : UUID, recipientId: UUID, component: Any) {
        super.setNotice(noticeId, componentId, recipientId, component)

        val _component = component as PaymentComponent
        findViewById<TextView>(R.id.text_amount).text = _component.amountFormatted
        findViewById<FloatingActionButton>(R.id.button_add).setOnClickListener {
            numItems++
            binding.setNumItems(numItems)
            findViewById<FloatingActionButton>(R.id.button_remove).isEnabled = numItems > 0
            payForComponent = ItemisedPayForComponent(componentId, numItems)
            // For example, 3 items at a unit amount of 2500 reports 7500. amountSmallestUnit must
            // be non-null.
            payForListener?.onPayForChanged(componentId, numItems * _component.amountSmallestUnit!!)
        }
        findViewById<FloatingActionButton>(R.id.button_remove).setOnClickListener {
            if (numItems > 0) {
                numItems--
                binding.setNumItems(numItems)
                payForComponent = ItemisedPayForComponent(componentId, numItems)
            } else {
                // Reached only when the count is already 0. Removing the last item takes the
                // branch above, which stores a component with 0 items.
                payForComponent = null
            }
            // Reports the total even when nothing changed; a press at a count of 0 reports 0
            // again.
            payForListener?.onPayForChanged(componentId, numItems * _component.amountSmallestUnit!!)
            findViewById<FloatingActionButton>(R.id.button_remove).isEnabled = numItems > 0
        }
    }
}
