/*
 * Builds plain-text share messages for trips and rider requests and hands them to the system
 * chooser. Each method fills a string resource's placeholders with names and details. It adds a
 * deep link made of the URL stored under DEEP_LINK_URL plus query parameters naming what to open,
 * then starts the chooser from the given context. Dates are shown in a fixed GMT+2 zone, whatever
 * the device's zone. When no URL is stored, getValueString returns an empty string and the link is
 * only the query part.
 */
package za.co.zenlarel.zenlarel.utils

import android.content.Context
import android.content.Intent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.Trip

object ShareHelper {

    /**
     * Shares one driving trip; the link points at that trip by trip_id.
     */
    fun shareDrivingTrip(context: Context, trip: DrivingTrip) {

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        
        //Get the Deep Link URL
        val sharedPreferences = SharedPreferencesManager(context)
        //Format the date / time
        var dateTimeString: String
        // The pattern gives an abbreviated day name, two-digit day and month abbreviation, then a
        // literal @ (quoted so it isn't read as a pattern letter) and 24-hour time such as 14:30.
        val dateFormat = SimpleDateFormat("E, dd MMM '@' HH:mm", Locale.ENGLISH).apply {
            timeZone = (TimeZone.getTimeZone("GMT+2"))
        }
        dateTimeString = dateFormat.format(DateTypeAdapter.toDate(trip.startDate))

        // Placeholders are filled in this order: driver full name, the to/from word chosen by
        // direction, destination address, date string, deep link.
        val text: String = String.format(
            context.getString(R.string.zp_share_driving_trip_message),
            trip.driverFirstName.toString() + " " + trip.driverLastName.toString(),
            if (trip.direction == Globals.TO) context.getString(R.string.zp__to) else context.getString(R.string.zp__from),
            trip.destinationAddress,
            dateTimeString,
            sharedPreferences.getValueString(SharedPreferencesManager.DEEP_LINK_URL) + "?type=book_trip&trip_id=" + trip.id
        )

        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, trip.description)

        val shareIntent = Intent.createChooser(sendIntent, "")
        context.startActivity(shareIntent)
    }

    /**
     * Shares a trip offered on several dates; the link names the organisation rather than a single
     * trip. dates must hold at least one entry, since the time is read from dates[0].
     */
    fun shareDrivingTrip(context: Context, trip: Trip, orgId: UUID, dates: List<String>) {

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }

        val dateFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH).apply {
            timeZone = (TimeZone.getTimeZone("GMT+2"))
        }

        val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH).apply {
            timeZone = (TimeZone.getTimeZone("GMT+2"))
        }

        var datesString = ""
        // A separator is added only between entries, and one time from the first entry is appended
        // after the loop. For example, three entries give "dd MMM, dd MMM, dd MMM @ HH:mm".
        for ((i, date) in dates.withIndex()) {
            datesString += dateFormat.format(DateTypeAdapter.toDate(date))
            if (i < dates.size - 1) {
                datesString += ", "
            }
        }

        datesString += " @ " + timeFormat.format(DateTypeAdapter.toDate(dates[0]))

        //Get the Deep Link URL
        val sharedPreferences = SharedPreferencesManager(context)

        val text: String = String.format(
            context.getString(R.string.zp_share_driving_trip_message),
            trip.driverFirstName.toString() + " " + trip.driverLastName.toString(),
            if (trip.direction == Globals.TO) context.getString(R.string.zp__to) else context.getString(
                R.string.zp__from),
            trip.destinationAddress,
            datesString,
            sharedPreferences.getValueString(SharedPreferencesManager.DEEP_LINK_URL) + "?type=book_trip&org_id=" + orgId
        )

        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, trip.description)

        val shareIntent = Intent.createChooser(sendIntent, "")
        context.startActivity(shareIntent)
    }

    /**
     * A rider request carries only the name, description and a link keyed by request_id, and sets
     * no subject.
     */
    fun shareRiderRequest(context: Context, riderRequest: RiderRequest) {

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }

        //Get the Deep Link URL
        val sharedPreferences = SharedPreferencesManager(context)

        val text: String = String.format(
            context.getString(R.string.zp_share_rider_request_message),
            riderRequest.riderFirstName.toString() + " " + riderRequest.riderLastName.toString(),
            riderRequest.description,
            sharedPreferences.getValueString(SharedPreferencesManager.DEEP_LINK_URL) + "?type=trip_request&request_id=" + riderRequest.id
        )

        sendIntent.putExtra(Intent.EXTRA_TEXT, text)

        val shareIntent = Intent.createChooser(sendIntent, "")
        context.startActivity(shareIntent)
    }

}
