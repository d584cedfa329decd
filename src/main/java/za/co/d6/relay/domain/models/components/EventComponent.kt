/*
 * A serializable value holding an event's title, optional description and address, several start
 * and end dates, and all-day and cancelled flags.
 */
package za.co.d6.relay.domain.models.components

import java.io.Serializable
import java.util.Date

data class EventComponent(
    val title: String,
    val description: String?,
    val address: String?,
    val startDate: Date,
    val endDate: Date,
    val allDayStartDate: Date?,
    val allDayEndDate: Date?,
    val startDateTZ: Date,
    val endDateTZ: Date,
    val allDay: Boolean,
    val cancelled: Boolean
) : Serializable
