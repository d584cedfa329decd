/*
 * Formats byte counts in decimal units with one decimal place.
 */
package za.co.d6.relay.utils

import java.util.Locale

object FileHelper {

    /**
     * Sizes in powers of 1000: 999 B, 1.0 kB, 2.5 MB.
     */
    fun humanReadableByteCountSI(bytes: Long): String {
        if (bytes < 1000) return "$bytes B"
        var value = bytes.toDouble()
        val units = "kMGTPE"
        var unit = -1
        // The 999.95 bound stops a value that would round up to "1000.0": 999950 bytes becomes
        // 999.95 k, passes the test again and prints as "1.0 MB".
        while (value >= 999.95 && unit < units.length - 1) {
            value /= 1000
            unit++
        }
        return String.format(Locale.getDefault(), "%.1f %sB", value, units[unit])
    }
}
