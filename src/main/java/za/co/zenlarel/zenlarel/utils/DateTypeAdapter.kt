package za.co.zenlarel.zenlarel.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Converts between dates and the server's date strings, which are UTC in the form
 * yyyy-MM-dd'T'HH:mm:ss'Z'.
 */
object DateTypeAdapter {

    private fun format(): SimpleDateFormat {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }

    fun toString(date: Date?): String? = date?.let { format().format(it) }

    fun toDate(date: String?): Date = format().parse(date)!!
}
