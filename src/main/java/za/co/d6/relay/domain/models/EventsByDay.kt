/*
 * Groups a day's events, possibly null, into one serializable value.
 */
package za.co.d6.relay.domain.models

import java.io.Serializable
import java.util.Date

data class EventsByDay(val day: Date, val events: List<Event>?) : Serializable
