/*
 * Builds an ACTION_INSERT intent on the calendar events URI with the event's title, description,
 * address, all-day flag, and start and end times as epoch milliseconds from its Dates. It then
 * starts that intent from the given context.
 */
package za.co.d6.relay.utils

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import za.co.d6.relay.domain.models.components.EventComponent

/**
 * Hands an event to the device's calendar app, which asks the user to save it.
 */
object CalendarHelper {

    fun addToCalendar(context: Context, event: EventComponent) {
        val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.address)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDate.time)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endDate.time)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay)
        // Starting it throws ActivityNotFoundException when no installed app handles calendar
        // inserts.
        context.startActivity(intent)
    }
}
