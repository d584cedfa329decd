/*
 * Offers a trip through the create-trip screen on top of DriverSession. The steps run in order:
 * accept the driver checklist dialog, wait for the vehicle pager, then fill in name, destination,
 * two days and a time. Next comes the confirmation, and finally the test waits for the done page.
 * The backend must then hold one trip per chosen day, with the vehicle's seat count and the
 * screen's refresh result.
 */
package za.co.zenlarel.zenlarel.driver

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import com.google.android.libraries.places.widget.AutocompleteActivity
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.CreateTripActivity
import za.co.zenlarel.zenlarel.fragments.createTrip.CTDoneFragment
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/** Offering a trip: the checklist agreed, the form filled in (destination, two days, a time), confirmed and created. */
@RunWith(RobolectricTestRunner::class)
class CreateTripTest : DriverSession() {

    @Test
    fun theDriverOffersATripOnTwoDays() {
        val driver = signIn("+27821110031")
        // A three-seat vehicle is registered first, and each created trip is later expected to
        // offer three seats.
        vehicle(driver.organisations[0], seats = 3)

        val screen = launch(CreateTripActivity::class.java)
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Accepting the checklist dialog records in preferences that it has been shown.
        assertTrue(SharedPreferencesManager(app).getValueBoolean(SharedPreferencesManager.DRIVER_CHECKLIST_SHOWN, false))
        // The form waits for the vehicle pager's adapter, which arrives after the vehicles have
        // loaded.
        until { screen.findViewById<ViewPager>(R.id.view_pager_vehicles).adapter != null }

        screen.findViewById<EditText>(R.id.edit_event_name).setText("Derby")

        // the destination, through the Places replacement's autocomplete screen
        screen.findViewById<View>(R.id.edit_event_address).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        val places = launch(AutocompleteActivity::class.java, asked.intent)
        findAll(places.window.decorView, EditText::class.java)[0].setText("stadium")
        val found = findAll(places.window.decorView, ListView::class.java)[0]
        found.performItemClick(null, 0, 0)
        shadowOf(screen).receiveResult(asked.intent, shadowOf(places).resultCode, shadowOf(places).resultIntent)
        idle()
        // The address field shows the chosen place's name.
        assertEquals("Cape Town Stadium", screen.findViewById<EditText>(R.id.edit_event_address).text.toString())

        // tomorrow and the day after, through the date picker
        screen.findViewById<View>(R.id.edit_date).performClick()
        idle()
        val days = ShadowDialog.getLatestDialog() as AlertDialog
        // Rows 1 and 2 of the day list are ticked. Combined with the spacing check below, they
        // must be consecutive days.
        days.listView.performItemClick(null, 1, 1)
        days.listView.performItemClick(null, 2, 2)
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        idle()

        screen.findViewById<View>(R.id.edit_time).performClick()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(9, 30)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The time is shown in 24-hour form, padded to two digits.
        assertEquals("09:30", screen.findViewById<EditText>(R.id.edit_time).text.toString())

        screen.findViewById<View>(R.id.button_next).performClick()
        // Next opens a confirmation dialog, and only pressing OK creates the trips.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The done fragment appears once creation has finished.
        until { screen.supportFragmentManager.fragments.any { it is CTDoneFragment } }

        val trips = backend.trips.trips
        // One trip is created for each ticked day.
        assertEquals(2, trips.size)
        assertTrue(trips.all { it.place.id == "place-green-point-stadium" && it.description == "Derby" && it.seats == 3 })
        val starts = trips.map { it.start }.sorted() // the two are created at once, in either order
        // The two starts are exactly 86,400,000 ms apart, as Johannesburg has no daylight-saving
        // shift.
        assertEquals(24 * 60 * 60 * 1000L, starts[1] - starts[0])
        // The screen reports a refresh result to whatever opened it.
        assertEquals(Globals.RESULT_REFRESH, shadowOf(screen).resultCode)
    }
}
