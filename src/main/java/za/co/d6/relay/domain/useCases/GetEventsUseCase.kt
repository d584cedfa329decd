/*
 * Forwards a date range, an optional community, optional channel ids and the app id to
 * EventRepository in the same order, returning its Result unchanged.
 */
package za.co.d6.relay.domain.useCases

import java.util.Date
import java.util.UUID
import za.co.d6.relay.domain.models.Event
import za.co.d6.relay.domain.repositories.EventRepository

class GetEventsUseCase(private val eventRepository: EventRepository) {
    suspend fun getEvents(
        startDate: Date,
        endDate: Date,
        communityId: UUID?,
        channelIds: List<UUID>?,
        appId: String
    ): Result<List<Event>> = eventRepository.getEvents(startDate, endDate, communityId, channelIds, appId)
}
