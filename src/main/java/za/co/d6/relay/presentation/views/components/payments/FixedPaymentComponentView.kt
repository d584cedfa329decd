/*
 * Lets the reader choose to pay a fixed amount by ticking a checkbox. setNotice runs the shared
 * setup, shows the formatted amount, and then connects the checkbox to the listener. Ticking the
 * box reports the full amount in smallest units and records a FixedPayForComponent. Unticking it
 * reports 0 and clears the selection.
 */
package za.co.d6.relay.presentation.views.components.payments

import android.content.Context
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.payments.FixedPayForComponent
import za.co.d6.relay.domain.models.components.payments.PaymentComponent

class FixedPaymentComponentView(context: Context) : PaymentComponentView(context) {

    override var payForComponent: FixedPayForComponent? = null
    
    init {
        inflate(context, R.layout.component_fixed_payment, this)
    }
    
    override fun setNotice(noticeId: UUID, componentId : UUID, recipientId: UUID, component: Any) {
        super.setNotice(noticeId, componentId, recipientId, component)
        
        val _component = component as PaymentComponent
        findViewById<TextView>(R.id.text_amount).text = _component.amountFormatted
        findViewById<AppCompatCheckBox>(R.id.checkbox_pay).setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                // amountSmallestUnit must be non-null for a fixed payment, or ticking the box
                // throws.
                payForListener?.onPayForChanged(componentId, _component.amountSmallestUnit!!)
                payForComponent = FixedPayForComponent(componentId)
            } else {
                payForListener?.onPayForChanged(componentId, 0)
                payForComponent = null
            }
        }
    }
    
}
