// Stand-in for the Peach Payments / OPPWA mobile SDK (com.oppwa.mobile.connect), a card payment
// service that no registry here serves. A billing stand-in: it answers unpaid. Every transaction
// submitted is declined through the listener, so no card is ever stored through it.
package com.oppwa.mobile.connect.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.oppwa.mobile.connect.exception.PaymentError
import com.oppwa.mobile.connect.exception.PaymentException
import com.oppwa.mobile.connect.payment.PaymentParams

class OppPaymentProvider(context: Context, private val mode: Connect.ProviderMode) {
    @Throws(PaymentException::class)
    fun submitTransaction(transaction: Transaction, listener: ITransactionListener) {
        Handler(Looper.getMainLooper()).post {
            listener.transactionFailed(transaction, PaymentError("The card was declined: no payment provider is available"))
        }
    }
}

class Connect {
    enum class ProviderMode { TEST, LIVE }
}

interface ITransactionListener {
    fun transactionCompleted(transaction: Transaction)
    fun transactionFailed(transaction: Transaction, error: PaymentError)
}

class Transaction(val paymentParams: PaymentParams) {
    val transactionType: TransactionType? = null
    val redirectUrl: String? = null
}

enum class TransactionType { SYNC, ASYNC }
