package za.co.d6.relay.data.utils

import java.util.Calendar
import java.util.Date

object DateTimeHelper {

    /**
     * Moves by calendar days in the device's time zone, so local midnight stays local midnight
     * across a daylight-saving change.
     */
    fun addDays(date: Date, days: Int): Date? =
        Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_YEAR, days)
        }.time
}
