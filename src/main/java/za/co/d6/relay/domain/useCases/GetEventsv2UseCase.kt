/*
 * Passes every argument unchanged to the repository's getEventsv2 and returns its Result as is, so
 * callers get date-keyed, sorted event lists without holding the repository.
 */
package za.co.d6.relay.domain.useCases

import java.util.Date
import java.util.SortedMap
import java.util.UUID

import za.co.d6.relay.domain.models.Event
import za.co.d6.relay.domain.repositories.EventRepository

class GetEventsv2UseCase(private val eventRepository: EventRepository) {
    suspend fun getEvents(
        startDate: Date,
        endDate: Date,
        communityId: UUID?,
        channelIds: List<UUID>?,
        appId: String
    ): Result<SortedMap<Date, List<Event>>> = eventRepository.getEventsv2(
        startDate, endDate, communityId, channelIds, appId
    )
}
