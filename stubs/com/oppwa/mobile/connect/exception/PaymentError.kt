// Part of the OPPWA stand-in (see provider/OppPaymentProvider.kt).
package com.oppwa.mobile.connect.exception

class PaymentError(val errorMessage: String?)

class PaymentException(val error: PaymentError) : Exception(error.errorMessage)
