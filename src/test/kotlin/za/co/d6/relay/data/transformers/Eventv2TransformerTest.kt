/*
 * Unit test of Eventv2Transformer.sortEvents. Events are copied onto each local day they cover
 * inside a range, keyed by that day's midnight, and each copy's onDay equals its key.
 */
package za.co.d6.relay.data.transformers

import java.util.Calendar
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import za.co.d6.relay.domain.models.Event

class Eventv2TransformerTest {

    /**
     * A local time on the given day of one fixed month, with seconds and milliseconds cleared so
     * keys compare equal.
     */
    private fun at(day: Int, hour: Int): Date = Calendar.getInstance().apply {
        set(2021, Calendar.MARCH, day, hour, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun event(title: String, start: Date, end: Date) =
        Event("c", "Club", null, UUID.randomUUID(), title, null, null, start, end, null, null, start, end,
            false, false, null, null, false, null, null, null)

    @Test
    fun anEventIsCopiedOntoEachLocalDayItCoversWithinTheRange() {
        val camp = event("Camp", at(3, 10), at(5, 9))
        val meeting = event("Meeting", at(4, 18), at(4, 19))
        val before = event("Before", at(2, 8), at(2, 9))
        // the range as getEventsv2 sends it: from 22:00 the day before the 4th to 22:00 on the 6th
        val days = Eventv2Transformer.sortEvents(listOf(camp, meeting, before), at(3, 22), at(6, 22))

        // Only the 4th and 5th are keys: the camp covers the last hours of the 3rd, yet no key is
        // made for it; no event reaches the 6th; and "Before", on the 2nd, is dropped.
        assertEquals(listOf(at(4, 0), at(5, 0)), days.keys.toList())
        // Camp precedes Meeting on the 4th, matching their start times.
        assertEquals(listOf("Camp", "Meeting"), days.getValue(at(4, 0)).map { it.title })
        assertEquals(listOf("Camp"), days.getValue(at(5, 0)).map { it.title })
        assertEquals(days.keys.toList(), days.values.map { it.first().onDay })
    }
}
