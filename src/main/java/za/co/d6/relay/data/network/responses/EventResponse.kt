package za.co.d6.relay.data.network.responses

import java.util.UUID

/**
 * start_date and end_date are UTC ("2021-03-10T08:00:00Z"); the _tz dates carry the event's own
 * offset ("2021-03-10T10:00:00+0200"); the all-day dates are plain days ("2021-03-10").
 */
data class EventResponse(
    val community_id: String,
    val community_name: String,
    val community_image: String?,
    val id: UUID,
    val title: String,
    val description: String?,
    val address: String?,
    val start_date: String?,
    val end_date: String?,
    val all_day_start_date: String?,
    val all_day_end_date: String?,
    val start_date_tz: String?,
    val end_date_tz: String?,
    val all_day: Boolean,
    val cancelled: Boolean,
    val recurrence_rules: List<String>?,
    val recurrence_string: String?,
    val updated: Boolean,
    val notice: NoticeReferenceResponse?,
    val channels: List<ChannelResponse>?
)

data class NoticeReferenceResponse(val id: UUID)
