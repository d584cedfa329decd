/*
 * Lets the reader type any amount to pay. setNotice runs the shared setup, looks up the Currency
 * from the ISO code, gives the edit field the currency symbol and spacing, and attaches a text
 * watcher. After each edit, the watcher reduces the field's text to its digits and reports that
 * number to the listener, storing an OpenPayForComponent. A blank field, or a number that is zero
 * or cannot be parsed, reports 0 and clears the selection.
 */
package za.co.d6.relay.presentation.views.components.payments

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import java.util.Currency
import java.util.UUID
import me.abhinay.input.CurrencyEditText
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.payments.OpenPayForComponent
import za.co.d6.relay.domain.models.components.payments.PaymentComponent

class OpenPaymentComponentView(context: Context) : PaymentComponentView(context) {
    
    override var payForComponent: OpenPayForComponent? = null
    private var currency: Currency? = null
    
    init {
        inflate(context, R.layout.component_open_payment, this)
    }
    
    override fun setNotice(noticeId: UUID, componentId : UUID, recipientId: UUID, component: Any) {
        super.setNotice(noticeId, componentId, recipientId, component)
        
        val _component = component as PaymentComponent
        // Currency.getInstance throws if the code is not a valid ISO 4217 currency.
        currency = Currency.getInstance(_component.currencyIso4217)
        findViewById<CurrencyEditText>(R.id.edit_amount).setCurrency(_component.currencySymbol)
        findViewById<CurrencyEditText>(R.id.edit_amount).setSpacing(true)
        // Only afterTextChanged does any work. The other two callbacks are required by the
        // TextWatcher interface.
        findViewById<CurrencyEditText>(R.id.edit_amount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // A null or whitespace-only edit is treated as no amount.
                if (editable == null || editable.isBlank()) {
                    payForListener?.onPayForChanged(componentId, 0)
                    payForComponent = null
                } else {
                    // strip the currency symbol and separators, leaving only the digits
                    val digits: String = findViewById<CurrencyEditText>(R.id.edit_amount)
                        .text.toString()
                        .replace("[^0-9]".toRegex(), "")
                    // A zero, missing or overlong amount is reported as 0 and clears the
                    // selection, as when a fixed payment is unticked.
                    if ((digits.toLongOrNull() ?: 0L) == 0L) {
                        payForListener?.onPayForChanged(componentId, 0)
                        payForComponent = null
                    } else {
                        // The digits are read as a Long in smallest units, with a decimal point
                        // dropped like any other non-digit, so text showing 12.50 gives 1250. The
                        // toLongOrNull check above has already shown that the digits parse.
                        payForComponent = OpenPayForComponent(componentId, digits.toLong())
                        // payForComponent is set before the listener is notified, so a listener
                        // that reads it sees the new amount.
                        payForListener?.onPayForChanged(componentId, digits.toLong())
                    }
                }
            }

        })
    }
}
