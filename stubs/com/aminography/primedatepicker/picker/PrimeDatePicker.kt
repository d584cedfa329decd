// Replacement for PrimeDatePicker (com.aminography), a date-picker library that no registry here
// serves: a dialog listing each day from the earliest to the latest allowed one, where several days
// are ticked and handed to the callback on OK. Only the members the lift club calls.
package com.aminography.primedatepicker.picker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.aminography.primecalendar.PrimeCalendar
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.callback.MultipleDaysPickCallback
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PrimeDatePicker : DialogFragment() {
    private var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = builder ?: return super.onCreateDialog(savedInstanceState)
        val days = ArrayList<Long>()
        val day = startOfDay(b.min?.timeInMillis ?: b.today.timeInMillis)
        val last = startOfDay(b.max?.timeInMillis ?: (day.timeInMillis + 365L * DAY))
        while (!day.after(last)) {
            days.add(day.timeInMillis)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        val pickedDays = b.picked.map { startOfDay(it.timeInMillis).timeInMillis }
        val checked = BooleanArray(days.size) { days[it] in pickedDays }
        val format = SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH)
        val labels = days.map { format.format(it) }.toTypedArray()
        // The library shows its calendar view for picking days. This stub instead builds a plain
        // AlertDialog checklist with one labelled row per day, and it applies only the theme's two
        // button colours below.
        val dialog = AlertDialog.Builder(requireContext())
            .setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                b.callback?.onMultipleDaysPicked(days.filterIndexed { i, _ -> checked[i] }
                    .map { millis -> CivilCalendar().also { it.timeInMillis = millis } })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        b.theme?.let { theme ->
            theme.context = requireContext()
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(theme.getActionBarPositiveTextColor())
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(theme.getActionBarNegativeTextColor())
            }
        }
        return dialog
    }

    private fun startOfDay(millis: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    class Builder internal constructor(internal val today: PrimeCalendar) {
        internal var callback: MultipleDaysPickCallback? = null
        internal var picked: List<PrimeCalendar> = emptyList()
        internal var min: PrimeCalendar? = null
        internal var max: PrimeCalendar? = null
        internal var theme: ThemeFactory? = null

        fun pickMultipleDays(callback: MultipleDaysPickCallback) = apply { this.callback = callback }
        fun initiallyPickedMultipleDays(days: List<PrimeCalendar>) = apply { picked = days }
        fun minPossibleDate(date: PrimeCalendar) = apply { min = date }
        fun maxPossibleDate(date: PrimeCalendar) = apply { max = date }
        fun applyTheme(themeFactory: ThemeFactory) = apply { theme = themeFactory }
        fun build(): PrimeDatePicker = PrimeDatePicker().also { it.builder = this }
    }

    companion object {
        private const val DAY = 24L * 60 * 60 * 1000

        fun dialogWith(today: PrimeCalendar) = Builder(today)
    }
}
