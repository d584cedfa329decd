// Part of the PrimeDatePicker replacement (see PrimeDatePicker.kt): told the days picked.
package com.aminography.primedatepicker.picker.callback

import com.aminography.primecalendar.PrimeCalendar

fun interface MultipleDaysPickCallback {
    fun onMultipleDaysPicked(multipleDays: List<PrimeCalendar>)
}
