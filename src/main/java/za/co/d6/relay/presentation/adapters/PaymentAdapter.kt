/*
 * Shows a fixed list given at construction. The class has no way to replace it, so new payments
 * need a new adapter.
 */
package za.co.d6.relay.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.payments.Payment
import za.co.d6.relay.utils.DateHelper

/**
 * What a recipient has already paid for one payment block: date and amount, one row each.
 */
class PaymentAdapter(private val payments: List<Payment>) : RecyclerView.Adapter<PaymentAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = payments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_payment, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val payment = payments[position]
        // The date is formatted through DateHelper as day, full month name and year.
        holder.itemView.findViewById<TextView>(R.id.text_date).text = DateHelper.dateToString(payment.createdAt, "dd MMMM yyyy")
        // The amount string is shown as the model already formats it.
        holder.itemView.findViewById<TextView>(R.id.text_amount).text = payment.amountFormatted
    }
}
