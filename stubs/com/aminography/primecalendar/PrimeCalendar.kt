// Replacement for PrimeCalendar (com.aminography), a calendar library that no registry here serves:
// a day and time held in a java.util.Calendar, with the members the lift club calls.
package com.aminography.primecalendar

import java.util.Calendar

abstract class PrimeCalendar {
    private val calendar: Calendar = Calendar.getInstance()

    var timeInMillis: Long
        get() = calendar.timeInMillis
        set(value) {
            calendar.timeInMillis = value
        }

    fun add(field: Int, amount: Int) = calendar.add(field, amount)
}
