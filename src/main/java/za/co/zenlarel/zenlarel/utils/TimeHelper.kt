/*
 * Formats an epoch-millisecond timestamp with the caller's pattern in the fixed GMT+2 zone.
 */
package za.co.zenlarel.zenlarel.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object TimeHelper {
    fun toUTC2String(timeInMills: Long, format: SimpleDateFormat): String {
        // This sets the zone on the caller's formatter, so it stays GMT+2 after the call.
        format.timeZone = TimeZone.getTimeZone("GMT+2")
        return format.format(Date(timeInMills))
    }
}
