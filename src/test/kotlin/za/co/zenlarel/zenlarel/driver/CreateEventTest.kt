/*
 * Drives the event screens on top of DriverSession's server replacement, sign-in and UI-waiting
 * helpers. The first test fills in the create-event form through its date and time pickers and the
 * place autocomplete, creates the event and checks what the backend stored. It also checks that
 * the screen hands the event on to trip creation. The second test creates an event through the
 * repository, opens the events list in its create-trip mode, picks the first event and checks that
 * it is passed to trip creation.
 */
package za.co.zenlarel.zenlarel.driver

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.widget.AutocompleteActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.CreateEventActivity
import za.co.zenlarel.zenlarel.activities.CreateTripActivity
import za.co.zenlarel.zenlarel.activities.EventsActivity
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.repositories.EventRepository
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter

/** Events: one created for the organisation (name, dates, times, address), one of the month picked to drive to. */
@RunWith(RobolectricTestRunner::class)
class CreateEventTest : DriverSession() {

    @Test
    fun theDriverCreatesAnEventAndGoesOnToOfferATripToIt() {
        // Events are created for the signed-in user's first organisation.
        val organisation = signIn("+27821110051").organisations[0]
        Places.initialize(app, "maps-key") // as the host's set-up of the SDK does
        val screen = launch(CreateEventActivity::class.java, Intent().putExtra("ORGANISATION_ID", organisation.id.toString()))
        screen.findViewById<EditText>(R.id.edit_event_name).setText("Book fair")

        // Tomorrow is counted in the default zone, which DriverSession's `@Before` sets to
        // Africa/Johannesburg.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        pickDate(screen.findViewById(R.id.edit_start_date), tomorrow)
        pickDate(screen.findViewById(R.id.edit_end_date), tomorrow)
        pickTime(screen.findViewById(R.id.edit_start_time), 10)
        pickTime(screen.findViewById(R.id.edit_end_time), 14)

        screen.findViewById<View>(R.id.edit_event_address).performClick()
        // The address field asks for a result, and the picker is then launched from that same
        // intent.
        val asked = shadowOf(screen).nextStartedActivityForResult
        val places = launch(AutocompleteActivity::class.java, asked.intent)
        findAll(places.window.decorView, EditText::class.java)[0].setText("library")
        // The first suggestion for "library" is chosen.
        findAll(places.window.decorView, ListView::class.java)[0].performItemClick(null, 0, 0)
        // The picker's result is handed back to the form by hand, then the looper is idled so the
        // form can apply it.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(places).resultCode, shadowOf(places).resultIntent)
        idle()

        // Create is enabled only once name, dates, times and address are all set.
        assertTrue(screen.findViewById<View>(R.id.button_create).isEnabled)
        screen.findViewById<View>(R.id.button_create).performClick()
        // Creating the event is a server call, so the test waits up to DriverSession's 15 seconds
        // for the screen to finish.
        until { screen.isFinishing }
        val event = backend.events.single()
        assertEquals("Book fair", event.name)
        // The "library" search resolves to the Claremont library place.
        assertEquals("place-claremont-library", event.googlePlaceId)
        // each time keeps the seconds of the moment it was picked: read to the hour and minute
        val times = listOf(event.start, event.end).map { at -> Calendar.getInstance().apply { timeInMillis = at }.let { it[Calendar.HOUR_OF_DAY] to it[Calendar.MINUTE] } }
        // The times are read in the Johannesburg zone, so picking hour 10 then 14 gives 10:00 and
        // 14:00.
        assertEquals(listOf(10 to 0, 14 to 0), times)

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CreateTripActivity::class.java.name, next.component!!.className)
        // The event travels as a serializable extra and is matched by its id.
        assertEquals(event.id, (next.getSerializableExtra("EVENT") as Event).id)
    }

    @Test
    fun theDriverPicksAnEventOfTheMonthToDriveTo() {
        val organisation = signIn("+27821110052").organisations[0]
        val event = Event()
        event.name = "Market day"
        event.organisationId = organisation.id
        event.googlePlaceId = "place-claremont-library"
        // The event starts one hour from now (3,600,000 ms) and ends two hours from now, formatted
        // the way the API expects.
        event.startDate = DateTypeAdapter.toString(Date(System.currentTimeMillis() + 60 * 60 * 1000L))
        event.endDate = DateTypeAdapter.toString(Date(System.currentTimeMillis() + 2 * 60 * 60 * 1000L))
        // `call` fails the test on any status outside 200 to 299.
        call<Event> { EventRepository(app).createEvent(event, it) }

        val screen = launch(EventsActivity::class.java, Intent().putExtra("ORIGIN", EventsActivity.ORIGIN_CREATE_TRIP))
        val list = screen.findViewById<RecyclerView>(R.id.list_events)
        // The test waits until the event's name is shown, since the list loads from the server.
        until { "Market day" in screen(screen) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking an event asks for a result from trip creation.
        val next = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CreateTripActivity::class.java.name, next.component!!.className)
        assertEquals(backend.events.single().id, (next.getSerializableExtra("EVENT") as Event).id)
    }

    /**
     * Opens the field's date dialog and sets the calendar's year, 0-based month and day, which
     * `DatePickerDialog` also takes 0-based. It then presses OK and idles so the field updates.
     */
    private fun pickDate(field: View, day: Calendar) {
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Sets the given hour with zero minutes in the field's time dialog, then presses OK.
     */
    private fun pickTime(field: View, hour: Int) {
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }
}
