// Stand-in for the CurrencyEditText widget (me.abhinay.input), which no registry here serves:
// the members the app calls (setCurrency, setSpacing). It is an EditText for an amount: the
// digits typed are read as the amount in the smallest unit (cents) and shown formatted after the
// currency symbol, e.g. typing 1, 2, 5, 0 with "R" and spacing on shows "R 12.50".
package me.abhinay.input

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var currency = ""
    private var spacing = false
    private var formatting = false
    private val format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!formatting) reformat()
            }
        })
    }

    fun setCurrency(symbol: String) {
        currency = symbol
        reformat()
    }

    fun setSpacing(spacing: Boolean) {
        this.spacing = spacing
        reformat()
    }

    private fun reformat() {
        val digits = text.toString().filter { it in '0'..'9' }.trimStart('0')
        val shown = if (digits.isEmpty()) "" else
            currency + (if (spacing) " " else "") + format.format(BigDecimal(BigInteger(digits), 2))
        if (shown != text.toString()) {
            formatting = true
            setText(shown)
            setSelection(shown.length)
            formatting = false
        }
    }
}
