/*
 * Shows a month-and-year label between previous and next buttons, moving one shared Calendar a
 * month per tap. Both click handlers and validateDate read and change that same calendar: each tap
 * shifts the month, picks the day, refreshes the label, tells the listener, then re-checks whether
 * the previous button may be used. dateMustBeFuture turns on a rule that blocks stepping back from
 * the current month.
 */
package za.co.zenlarel.zenlarel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import za.co.zenlarel.zenlarel.databinding.ZpViewCalendarBinding

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = ZpViewCalendarBinding.inflate(LayoutInflater.from(context))
    /**
     * Starts at the current moment and is changed in place, never replaced.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Uses the device's default locale, so month names follow it.
     */
    private val simpleDateFormat = SimpleDateFormat("MMM yyyy")
    var onMonthChangeListener: OnMonthChangeListener? = null
    private var mustBeFuture = false

    init {

        binding.textCurrentMonth.text = simpleDateFormat.format(Date(calendar.timeInMillis))
        validateDate()

        binding.buttonNextMonth.setOnClickListener {
            // Calendar.add clamps the day when the target month is shorter, e.g. 31 January plus
            // one month gives the last day of February.
            calendar.add(Calendar.MONTH, 1)
            val current = Calendar.getInstance()
            // Only the month fields are compared here. Example: today is 15 March and the view
            // moves from February to March, so the day becomes 15. Moving to April would give day
            // 1 instead.
            if (current[Calendar.MONTH] == calendar[Calendar.MONTH]) {
                calendar[Calendar.DATE] = current[Calendar.DATE]
            } else {
                calendar[Calendar.DATE] = calendar.getActualMinimum(Calendar.DATE)
            }
            binding.textCurrentMonth.text = simpleDateFormat.format(Date(calendar.timeInMillis))
            if (onMonthChangeListener != null) {
                // The listener gets the live calendar, so later taps change the object it was
                // handed.
                onMonthChangeListener?.onMonthChanged(calendar)
            }
            validateDate()
        }

        binding.buttonPreviousMonth.setOnClickListener {
            calendar.add(Calendar.MONTH, -1)
            val current = Calendar.getInstance()
            if (current[Calendar.MONTH] == calendar[Calendar.MONTH]) {
                calendar[Calendar.DATE] = current[Calendar.DATE]
            } else {
                calendar[Calendar.DATE] = calendar.getActualMinimum(Calendar.DATE)
            }
            binding.textCurrentMonth.text = simpleDateFormat.format(Date(calendar.timeInMillis))
            if (onMonthChangeListener != null) {
                onMonthChangeListener?.onMonthChanged(calendar)
            }
            validateDate()
        }

        addView(binding.root)
    }

    /**
     * Re-validates at once, so the button state matches the new rule without waiting for a tap.
     */
    fun dateMustBeFuture(mustBeFuture: Boolean) {
        this.mustBeFuture = mustBeFuture
        validateDate()
    }

    /**
     * Disables the previous button only when mustBeFuture is on and both month and year equal
     * today's. Alpha 100 dims its icon; 255 restores it. Any other month re-enables it.
     */
    private fun validateDate() {
        val now = Calendar.getInstance()
        if (calendar[Calendar.MONTH] == now[Calendar.MONTH] &&
            calendar[Calendar.YEAR] == now[Calendar.YEAR] && mustBeFuture
        ) {
            binding.buttonPreviousMonth.isEnabled = false
            binding.buttonPreviousMonth.drawable.alpha = 100
        } else {
            binding.buttonPreviousMonth.isEnabled = true
            binding.buttonPreviousMonth.drawable.alpha = 255
        }
    }

    interface OnMonthChangeListener {
        fun onMonthChanged(current: Calendar)
    }
}
