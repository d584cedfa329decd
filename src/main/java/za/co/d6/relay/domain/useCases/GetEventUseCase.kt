/*
 * Loads one event by id from EventRepository, returning its Result unchanged.
 */
package za.co.d6.relay.domain.useCases

import java.util.UUID
import za.co.d6.relay.domain.models.Event
import za.co.d6.relay.domain.repositories.EventRepository

class GetEventUseCase(private val eventRepository: EventRepository) {
    suspend fun getEvent(id: UUID): Result<Event> = eventRepository.getEvent(id)
}
