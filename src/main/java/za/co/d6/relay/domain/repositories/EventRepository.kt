/*
 * Declares suspending event lookups that wrap their answers in Result. One fetches an event by id,
 * and two fetch events in a date range, filtered by optional community and channels. The range
 * lookups return either a flat list or lists keyed by date in a sorted map.
 */
package za.co.d6.relay.domain.repositories

import java.util.Date
import java.util.SortedMap
import java.util.UUID

import za.co.d6.relay.domain.models.Event

interface EventRepository {
    suspend fun getEvent(id: UUID): Result<Event>

    suspend fun getEvents(
        startDate: Date,
        endDate: Date,
        communityId: UUID?,
        channelIds: List<UUID>?,
        appId: String
    ): Result<List<Event>>

    suspend fun getEventsv2(
        startDate: Date,
        endDate: Date,
        communityId: UUID?,
        channelIds: List<UUID>?,
        appId: String
    ): Result<SortedMap<Date, List<Event>>>
}
