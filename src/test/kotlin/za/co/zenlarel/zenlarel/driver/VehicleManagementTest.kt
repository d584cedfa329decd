/*
 * Exercises the vehicle screen's pager against the test backend: with no vehicle stored there is
 * one page, and each stored vehicle adds another. One test adds a vehicle with a photo passed
 * through the image picker activity and the system picker, edits it, has an update refused and
 * discarded, and then archives it from a second screen. The other test stops the server and checks
 * the screen's error state. Backend vehicles are read directly, and until polls because every save
 * finishes asynchronously.
 */
package za.co.zenlarel.zenlarel.driver

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.VehicleManagementActivity
import za.co.zenlarel.zenlarel.utils.Globals

/** Vehicles: one added with its photo, edited, then removed; the screen with the server out of reach. */
@RunWith(RobolectricTestRunner::class)
class VehicleManagementTest : DriverSession() {

    @Test
    fun theDriverAddsAVehicleWithAPhotoEditsItAndRemovesIt() {
        signIn("+27821110041")
        val screen = launch(VehicleManagementActivity::class.java)
        val pager = screen.findViewById<ViewPager>(R.id.view_pager_vehicles)
        // With nothing stored yet, the only page is the form for a new vehicle.
        until { pager.adapter?.count == 1 }

        // the photo, through the ImagePicker replacement and the system's picker
        pager.findViewWithTag<View>(0).findViewById<View>(R.id.button_pick_image).performClick()
        // The screen asks for a result; Robolectric starts no activity by itself, so the test
        // launches the picker from that recorded request.
        val asked = shadowOf(screen).nextStartedActivityForResult
        val picker = launch(ImagePickerActivity::class.java, asked.intent)
        val photo = File(app.cacheDir, "car.png")
        // Writes a real 40 by 30 PNG into the cache, so the picker is given a file it can decode.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answers the picker's own request to the system picker with the file's URI.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Hands the picker's result code and intent back to the vehicle screen as the answer to
        // its original request.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        type(screen, R.id.edit_make, "Toyota")
        type(screen, R.id.edit_model, "Corolla")
        type(screen, R.id.edit_year, "2015")
        type(screen, R.id.edit_color, "White")
        type(screen, R.id.edit_number_plate, "CA 123-456")
        type(screen, R.id.edit_number_of_seats, "3")
        screen.findViewById<View>(R.id.button_update).performClick()
        // Saving stores the vehicle and adds its page, so the page count goes from 1 to 2.
        until { backend.vehicles.size == 1 && pager.adapter?.count == 2 }
        // Keeps the backend's stored object, so later waits see its fields change in place.
        val vehicle = backend.vehicles[0]
        assertEquals("Toyota", vehicle.make)
        assertEquals(3, vehicle.numPassengerSeats)
        assertTrue(vehicle.image != null)

        type(screen, R.id.edit_color, "Blue")
        // An empty seat count disables the update button, as the next assertion checks.
        type(screen, R.id.edit_number_of_seats, "")
        assertFalse(screen.findViewById<View>(R.id.button_update).isEnabled)
        type(screen, R.id.edit_number_of_seats, "3")
        screen.findViewById<View>(R.id.button_update).performClick()
        // Waits on the stored object itself, since the update changes it on the backend.
        until { vehicle.color == "Blue" }

        // a refused update leaves the stored vehicle, so Discard brings its values back
        type(screen, R.id.edit_number_of_seats, "0")
        // A seat count of 0 passes the form but the server refuses it, and the screen shows a
        // dialog.
        screen.findViewById<View>(R.id.button_update).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        screen.findViewById<View>(R.id.button_discard).performClick()
        // Discard restores the stored 3, not the 0 that was typed.
        assertEquals("3", screen.findViewById<EditText>(R.id.edit_number_of_seats).text.toString())

        // removed from a screen opened again, which tells its caller to refresh
        val again = launch(VehicleManagementActivity::class.java)
        until { again.findViewById<ViewPager>(R.id.view_pager_vehicles).adapter?.count == 2 }
        // Deletes through the menu and confirms with the positive button; the vehicle is archived
        // rather than removed, so the wait checks the flag and the page count returning to 1.
        shadowOf(again).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { vehicle.archived && again.findViewById<ViewPager>(R.id.view_pager_vehicles).adapter?.count == 1 }
        // The deletion leaves RESULT_REFRESH as the screen's result for its caller.
        assertEquals(Globals.RESULT_REFRESH, shadowOf(again).resultCode)
    }

    @Test
    fun withTheServerOutOfReachTheScreenSaysSoAndTypingKeepsItOpen() {
        signIn("+27821110042")
        // Stopped after sign-in, so only the screen's own load fails.
        server.stop()
        val screen = launch(VehicleManagementActivity::class.java)
        until { ShadowToast.getLatestToast() != null }
        // After the failure, no progress bar anywhere in the window is left showing.
        assertTrue(findAll(screen.window.decorView, ProgressBar::class.java).none { it.isShown })
        type(screen, R.id.edit_make, "Toyota")
        // Typing into the form does not enable the update button while the load has failed.
        assertFalse(screen.findViewById<View>(R.id.button_update).isEnabled)
    }

    /**
     * setText fires the field's text watchers just as typing would, so the button state reacts.
     */
    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)
}
