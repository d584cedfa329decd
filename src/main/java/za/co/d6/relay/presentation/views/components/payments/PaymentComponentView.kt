/*
 * Shared base for payment components in a notice. setNotice casts the component, passes its
 * currency and symbol to the listener, sets the title, and fills a list with the payments the
 * given recipient has already made. Subclasses call super.setNotice first. They then connect their
 * own input so that a chosen amount is reported through PayForListener and exposed as
 * payForComponent.
 */
package za.co.d6.relay.presentation.views.components.payments

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Currency
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.payments.BasePayForComponent
import za.co.d6.relay.domain.models.components.payments.PaymentComponent
import za.co.d6.relay.presentation.adapters.PaymentAdapter
import za.co.d6.relay.presentation.views.components.RecipientComponentView

abstract class PaymentComponentView(context: Context) : RecipientComponentView(context) {
    
    /**
     * Read during setNotice and again at each user change, so setCurrency is never called on a
     * listener assigned after setNotice.
     */
    var payForListener : PayForListener? = null
    /**
     * True when the recipient already has at least one listed payment. It is set in setNotice.
     */
    var isAlreadyPayedFor : Boolean = false
    abstract val payForComponent: BasePayForComponent?
    
    override fun setNotice(noticeId: UUID, componentId : UUID, recipientId: UUID, component: Any) {
        val _component = component as PaymentComponent
        payForListener?.setCurrency(
            Currency.getInstance(_component.currencyIso4217),
            _component.currencySymbol
        )
        findViewById<TextView>(R.id.text_title).text = _component.title
        findViewById<RecyclerView>(R.id.list_payments).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.list_payments).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.list_payments).isNestedScrollingEnabled = false
        // A recipient with no entry in the map counts as having no payments.
        isAlreadyPayedFor = (_component.paymentsByRecipients[recipientId] ?: emptyList()).isNotEmpty()
        findViewById<RecyclerView>(R.id.list_payments).adapter = PaymentAdapter(_component.paymentsByRecipients[recipientId] ?: emptyList())
        // The container is hidden only when no recipient has any payments. If others have paid but
        // this recipient has not, it stays visible with an empty list.
        if(_component.paymentsByRecipients.isEmpty()) findViewById<LinearLayout>(R.id.container_payments).visibility = View.GONE
        else findViewById<LinearLayout>(R.id.container_payments).visibility = View.VISIBLE
    }

    interface PayForListener {
        /**
         * amount is in the currency's smallest unit, and 0 means nothing is selected for this
         * component.
         */
        fun onPayForChanged(componentId : UUID, amount: Long)
        fun setCurrency(currency: Currency, symbol: String)
    }
}
