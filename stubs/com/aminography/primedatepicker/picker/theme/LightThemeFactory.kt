// Part of the PrimeDatePicker replacement (see PrimeDatePicker.kt): dark text on a light picker.
package com.aminography.primedatepicker.picker.theme

import android.graphics.Color
import android.util.SparseIntArray
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory

open class LightThemeFactory : ThemeFactory() {
    override fun getCalendarViewPickedDayBackgroundColor(): Int = Color.rgb(0x1e, 0x88, 0xe5)
    override fun getCalendarViewTodayLabelTextColor(): Int = Color.rgb(0x1e, 0x88, 0xe5)
    override fun getSelectionBarBackgroundColor(): Int = Color.rgb(0x1e, 0x88, 0xe5)
    override fun getSelectionBarRangeDaysItemBackgroundColor(): Int = Color.rgb(0x15, 0x65, 0xc0)
    override fun getSelectionBarMultipleDaysItemBackgroundColor(): Int = Color.rgb(0x15, 0x65, 0xc0)
    /**
     * Empty here, so no weekday label gets a colour of its own, unlike the library's light theme.
     */
    override fun getCalendarViewWeekLabelTextColors(): SparseIntArray = SparseIntArray()
    override fun getActionBarTodayTextColor(): Int = Color.rgb(0x1e, 0x88, 0xe5)
    override fun getActionBarNegativeTextColor(): Int = Color.DKGRAY
    override fun getActionBarPositiveTextColor(): Int = Color.rgb(0x1e, 0x88, 0xe5)
    override fun getCalendarViewShowAdjacentMonthDays(): Boolean = true
}
