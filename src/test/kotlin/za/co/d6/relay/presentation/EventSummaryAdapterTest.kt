/*
 * Exercises EventSummaryAdapter on its own, without an activity. Rows are built from a sorted map
 * of day to events, bound into a plain FrameLayout parent, and found again by date. The adapter
 * gets an AppTheme context, since its row layouts are inflated with it.
 */
package za.co.d6.relay.presentation

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.Event
import za.co.d6.relay.presentation.adapters.EventSummaryAdapter

@RunWith(RobolectricTestRunner::class)
class EventSummaryAdapterTest {

    @After
    fun stopDi() {
        // Stops the Koin context after each test, so the next test can start a fresh one without a
        // clash.
        stopKoin()
    }

    /**
     * Builds an event whose date fields all equal the given day and whose id is random, so two
     * events with the same title still differ.
     */
    private fun event(title: String, day: Date) =
        Event("c", "Community", null, UUID.randomUUID(), title, null, null, day, day, null, null, day, day,
            false, false, null, null, false, null, null, day)

    @Test
    fun aMonthWhoseDaysStayButWhoseEventsChangeIsRedrawn() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // A fixed midnight with milliseconds cleared, so the map key and the event dates are the
        // same instant.
        val day = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 3, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.time
        val adapter = EventSummaryAdapter(context, mapOf(), mutableListOf()) {}
        adapter.setDays(sortedMapOf(day to listOf(event("Choir practice", day))), mutableListOf())
        // The second call keeps the same single day but swaps its event. Row 0 must show the new
        // title, so changed events are redrawn even when the days are unchanged.
        adapter.setDays(sortedMapOf(day to listOf(event("Choir cancelled", day))), mutableListOf())

        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Choir cancelled", holder.itemView.findViewById<TextView>(R.id.text).text.toString())
    }

    @Test
    fun aDayWithEventsAfterEmptyDaysIsFoundAtItsOwnRow() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        fun march(day: Int, hour: Int = 0) =
            Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, 0, 0); set(Calendar.MILLISECOND, 0) }.time
        val adapter = EventSummaryAdapter(context, mapOf(), mutableListOf()) {}
        adapter.setDays(sortedMapOf(march(3) to listOf(event("Choir", march(3))), march(6) to listOf(event("Fair", march(6)))), mutableListOf())

        // rows: the 3rd, the 4th-5th without events, the 6th
        assertEquals(1, adapter.getItemPosition(march(4)))
        // 10:00 on the 6th still finds row 2: only the day decides the row, not the time.
        assertEquals(2, adapter.getItemPosition(march(6, 10)))
    }
}
