// Part of the PrimeCalendar replacement (see PrimeCalendar.kt): the civil (Gregorian) calendar.
package com.aminography.primecalendar.civil

import com.aminography.primecalendar.PrimeCalendar

class CivilCalendar : PrimeCalendar()
