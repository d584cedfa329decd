/*
 * Expands events into one copy per calendar day they span within a requested range and groups the
 * copies by day. sortEvents truncates each event's start and end to local midnight and walks
 * forward a day at a time. It stamps each copy's onDay with that day and returns the buckets
 * ordered by date.
 */
package za.co.d6.relay.data.transformers

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.SortedMap
import za.co.d6.relay.data.utils.DateTimeHelper
import za.co.d6.relay.domain.models.Event

class Eventv2Transformer {

    companion object {

        fun sortEvents(events: List<Event>, startDate: Date, endDate: Date): SortedMap<Date, List<Event>> {
            val finalEvents = ArrayList<Event>()
            // Keys are local-midnight Dates, so every event touching the same day lands in one
            // list.
            val eventMap = HashMap<Date, MutableList<Event>>()

            events.forEach { event ->
                val calendarStart = Calendar.getInstance().also { it.time = event.startDate }
                // Clearing the time fields makes the walk start at midnight, so every event
                // produces the same day keys.
                calendarStart[Calendar.HOUR_OF_DAY] = 0
                calendarStart[Calendar.MINUTE] = 0
                calendarStart[Calendar.SECOND] = 0
                calendarStart[Calendar.MILLISECOND] = 0

                val calendarEnd = Calendar.getInstance().also { it.time = event.endDate }
                calendarEnd[Calendar.HOUR_OF_DAY] = 0
                calendarEnd[Calendar.MINUTE] = 0
                calendarEnd[Calendar.SECOND] = 0
                calendarEnd[Calendar.MILLISECOND] = 0

                // Set the initial start date to parse events
                var startPaging = calendarStart.time

                // Example: an event from day 3 14:00 to day 5 09:00, with a range of day 1 to day
                // 10, gets copies in the day 3, 4 and 5 buckets, because its end truncates to day
                // 5 midnight.
                loop@ do {

                    // Days before startDate advance without output. In a do-while, continue still
                    // evaluates the loop condition, so an event ending before the range stops
                    // here.
                    if (startPaging.before(startDate)) {
                        startPaging = DateTimeHelper.addDays(startPaging, 1)!!
                        // Continue on with next day
                        continue@loop
                    } else if (startPaging.after(endDate)) {
                        // Can break here
                        break@loop
                    }

                    // A fresh copy per day is needed because onDay is set on it; sharing one
                    // instance would leave every bucket showing the last day.
                    val eventDay = Event(
                        event.communityId,
                        event.communityName,
                        event.communityImage,
                        event.id,
                        event.title,
                        event.description,
                        event.address,
                        event.startDate,
                        event.endDate,
                        event.allDayStartDate,
                        event.allDayEndDate,
                        event.startDateTZ,
                        event.endDateTZ,
                        event.allDay,
                        event.cancelled,
                        event.recurrenceRules,
                        event.recurrenceString,
                        event.updated,
                        event.noticeIds,
                        event.channels,
                        event.onDay
                    )
                    eventDay.onDay = startPaging
                    val eventList = eventMap[startPaging] ?: ArrayList()
                    eventList.add(eventDay)
                    eventMap[startPaging] = eventList

                    // Increment date
                    startPaging = DateTimeHelper.addDays(startPaging, 1)!!
                } while (startPaging.time <= calendarEnd.timeInMillis &&
                    startPaging.time <= endDate.time)
            }
            // compareBy { it } uses Date's natural order, giving ascending days.
            return eventMap.toSortedMap(compareBy { it })
        }
    }
}
