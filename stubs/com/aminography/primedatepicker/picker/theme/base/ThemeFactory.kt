// Part of the PrimeDatePicker replacement (see PrimeDatePicker.kt): the colours a picker is drawn in.
package com.aminography.primedatepicker.picker.theme.base

import android.content.Context
import android.util.SparseIntArray
import androidx.core.content.ContextCompat

abstract class ThemeFactory {
    lateinit var context: Context

    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    abstract fun getCalendarViewPickedDayBackgroundColor(): Int
    abstract fun getCalendarViewTodayLabelTextColor(): Int
    abstract fun getSelectionBarBackgroundColor(): Int
    abstract fun getSelectionBarRangeDaysItemBackgroundColor(): Int
    abstract fun getSelectionBarMultipleDaysItemBackgroundColor(): Int
    abstract fun getCalendarViewWeekLabelTextColors(): SparseIntArray
    abstract fun getActionBarTodayTextColor(): Int
    abstract fun getActionBarNegativeTextColor(): Int
    abstract fun getActionBarPositiveTextColor(): Int
    abstract fun getCalendarViewShowAdjacentMonthDays(): Boolean
}
