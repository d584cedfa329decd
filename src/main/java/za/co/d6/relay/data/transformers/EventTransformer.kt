/*
 * Converts an EventResponse into an Event, parsing its date strings through DateFormatter and
 * converting its channels with ChannelTransformer.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.EventResponse
import za.co.d6.relay.data.utils.DateFormatter
import za.co.d6.relay.domain.models.Event

class EventTransformer {

    companion object {

        /**
         * Start, end and both timezone-aware dates are asserted non-null, so a null parse result
         * throws; the date-only all-day fields may stay null. The notice becomes a one-item id
         * list or an empty one. The final null leaves onDay unset until sortEvents sets it per
         * day.
         */
        fun toEvent(eventResponse: EventResponse): Event =
            Event(
                eventResponse.community_id,
                eventResponse.community_name,
                eventResponse.community_image,
                eventResponse.id,
                eventResponse.title,
                eventResponse.description,
                eventResponse.address,
                DateFormatter.toSimpleDate(eventResponse.start_date)!!,
                DateFormatter.toSimpleDate(eventResponse.end_date)!!,
                DateFormatter.toDate(eventResponse.all_day_start_date, "yyyy-MM-dd"),
                DateFormatter.toDate(eventResponse.all_day_end_date, "yyyy-MM-dd"),
                DateFormatter.toDate(eventResponse.start_date_tz, "yyyy-MM-dd'T'HH:mm:ssZZ")!!,
                DateFormatter.toDate(eventResponse.end_date_tz, "yyyy-MM-dd'T'HH:mm:ssZZ")!!,
                eventResponse.all_day,
                eventResponse.cancelled,
                eventResponse.recurrence_rules,
                eventResponse.recurrence_string,
                eventResponse.updated,
                eventResponse.notice?.let { listOf(it.id) } ?: emptyList(),
                eventResponse.channels?.map { ChannelTransformer.toChannel(it) },
                null
            )
    }
}
