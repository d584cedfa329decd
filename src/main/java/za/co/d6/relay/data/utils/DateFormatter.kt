package za.co.d6.relay.data.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

    private const val SIMPLE_DATE = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * Formats in UTC, which is what the API's patterns ending in a literal 'Z' mean.
     */
    fun toString(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /**
     * Reads the API's UTC timestamps ("2021-03-10T08:00:00Z"); null for null or unreadable text.
     */
    fun toSimpleDate(date: String?): Date? =
        toDate(date, SimpleDateFormat(SIMPLE_DATE, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") })

    /**
     * Reads in the device's time zone unless the pattern carries a zone; null for null or
     * unreadable text.
     */
    fun toDate(date: String?, pattern: String): Date? = toDate(date, SimpleDateFormat(pattern, Locale.US))

    private fun toDate(date: String?, format: SimpleDateFormat): Date? =
        try {
            date?.let { format.parse(it) }
        } catch (e: ParseException) {
            null
        }
}
