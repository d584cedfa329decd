// Part of the OPPWA stand-in (see provider/OppPaymentProvider.kt).
package com.oppwa.mobile.connect.payment

open class PaymentParams(val checkoutId: String) {
    var shopperResultUrl: String? = null
}
