// Part of the OPPWA stand-in (see provider/OppPaymentProvider.kt): a card's details and the
// checks of its fields.
package com.oppwa.mobile.connect.payment.card

import com.oppwa.mobile.connect.payment.PaymentParams
import java.util.Calendar

class CardPaymentParams(
    checkoutId: String, val number: String, val holder: String,
    val expiryMonth: String, val expiryYear: String, val cvv: String
) : PaymentParams(checkoutId) {
    companion object {
        /** 12 to 19 digits; with [luhn], their Luhn checksum too. */
        @JvmStatic
        fun isNumberValid(number: String?, luhn: Boolean): Boolean {
            if (number == null || !number.matches(Regex("\\d{12,19}"))) return false
            if (!luhn) return true
            val sum = number.reversed().mapIndexed { i, c ->
                val d = c - '0'
                if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum()
            return sum % 10 == 0
        }

        @JvmStatic
        fun isHolderValid(holder: String?) = holder != null && holder.trim().length >= 2 &&
            holder.all { it.isLetter() || it == ' ' || it == '-' || it == '\'' || it == '.' }

        /** Past the end of its month, or not a month at all. */
        @JvmStatic
        fun isCardExpired(month: String?, year: String?): Boolean {
            val m = month?.toIntOrNull() ?: return true
            val y = year?.toIntOrNull() ?: return true
            if (m !in 1..12) return true
            val now = Calendar.getInstance()
            return y * 12 + m < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        }

        @JvmStatic
        fun isCvvValid(cvv: String?) = cvv != null && cvv.matches(Regex("\\d{3,4}"))
    }
}
