/*
 * Covers a rider's booked-trip screen: its tabs, cancelling with a reason, opening the driver's
 * photo full screen, and sharing the trip. bookedTrip sets up every test. A driver offers a trip
 * and the only stored user's photo is set, then a second number signs in and books the trip
 * through the repository with a pickup place id. BookedTripActivity then opens and is returned
 * once its pager has an adapter. Tab 0 holds the booking and its cancellation, tab 1 the driver's
 * details; tests switch tabs by setting the pager's current item.
 */
package za.co.zenlarel.zenlarel.rider

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.PicassoProvider
import java.io.ByteArrayOutputStream
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.ZenlarelBackend
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.ZenlarelSession.Companion.waitFor
import za.co.zenlarel.zenlarel.activities.BookedTripActivity
import za.co.zenlarel.zenlarel.activities.FullscreenImageActivity
import za.co.zenlarel.zenlarel.fragments.bookedTripInfo.BTIDetailsFragment
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.requestObjects.BookTripRequest

@RunWith(RobolectricTestRunner::class)
class BookedTripTest {
    private val session = ZenlarelSession()

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    private fun bookedTrip(driverPhoto: String? = null): BookedTripActivity {
        val tripId = Rider.driverOffersTrip(session, "+27821240001")
        // single works here because the driver is the only user at this point; after the signIn
        // below there are two.
        session.backend.users.values.single().image = driverPhoto
        session.signIn("+27821240002")
        val request = BookTripRequest()
        request.includeRider = true
        request.riderGooglePlaceId = "place-rondebosch-common"
        session.call<Boolean> { RiderTripRepository(session.context).bookTrip(tripId, request, it) }
        val intent = Intent(session.context, BookedTripActivity::class.java).putExtra("TRIP_ID", tripId.toString())
        val activity = Robolectric.buildActivity(BookedTripActivity::class.java, intent).setup().get()
        // The pager adapter is set only after the trip has loaded, so once it exists the tab views
        // can be looked up.
        waitFor { activity.findViewById<ViewPager>(R.id.view_pager_booked_trip).adapter != null }
        return activity
    }

    @Test
    fun myBookingItsDriverAndItsCancellationWithAReason() {
        val activity = bookedTrip()
        assertTrue(Rider.screen(activity), Rider.screen(activity).contains("Thandi Mokoena"))

        // the details tab: the driver's number in the dialler
        activity.findViewById<ViewPager>(R.id.view_pager_booked_trip).currentItem = 1
        activity.findViewById<View>(R.id.button_phone_driver).performClick()
        // Only the intent's action is checked, not the number in its data; the assertion below
        // checks that live tracking is disabled before the trip starts.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        // the tracking tab: no live tracking before the trip starts
        assertFalse(activity.findViewById<View>(R.id.button_live_tracking).isEnabled)

        activity.findViewById<ViewPager>(R.id.view_pager_booked_trip).currentItem = 0
        activity.findViewById<View>(R.id.button_cancel_booking).performClick()
        // The reason is typed into the dialog's field before the positive button sends the
        // cancellation.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_reason).setText("Plans changed")
        Rider.tapDialog(DialogInterface.BUTTON_POSITIVE)
        val allocation = session.backend.trips.trips.single().allocations.single()
        // The screen sets RESULT_OK once the cancellation returns; allocation is the backend's own
        // object, read earlier, so its reason is current by then.
        waitFor { shadowOf(activity).resultCode == android.app.Activity.RESULT_OK }
        assertEquals("Plans changed", allocation.reason)
    }

    @Test
    fun theDriversPhotoOpensFullScreenAndATapClosesIt() {
        val activity = bookedTrip("http://127.0.0.1/driver.jpg")
        activity.findViewById<ViewPager>(R.id.view_pager_booked_trip).currentItem = 1
        // single fails if the fragment manager holds no details fragment or more than one.
        val details = activity.supportFragmentManager.fragments.filterIsInstance<BTIDetailsFragment>().single()
        details.requireView().findViewById<View>(R.id.image_profile).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenImageActivity::class.java.name, opened.component!!.className)
        // The photo URL is passed to the full-screen activity unchanged.
        assertEquals("http://127.0.0.1/driver.jpg", opened.getStringExtra("URL"))

        val image = Robolectric.buildActivity(FullscreenImageActivity::class.java, opened).setup().get()
        // A tap on the overlay finishes the image activity.
        image.findViewById<View>(R.id.container_overlay).performClick()
        assertTrue(image.isFinishing)
    }

    @Test
    fun sharingTheTripHandsOnTheDriversPhotoAsAUriTheReceivingAppMayRead() {
        // the manifest's providers, which a device starts with the app and Robolectric leaves to the test
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(FileProvider::class.java)
        // A random id gives the image its own path on the test server.
        val photo = UUID.randomUUID()
        // Stores an 8 by 8 PNG, so the photo fetched for sharing decodes to an image.
        session.backend.images[photo] = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The photo URL points at the test server's images endpoint, so the share flow downloads
        // the real bytes stored above.
        val activity = bookedTrip(session.server.root + ZenlarelBackend.API + "v1/images/$photo")
        activity.findViewById<ViewPager>(R.id.view_pager_booked_trip).currentItem = 1
        val details = activity.supportFragmentManager.fragments.filterIsInstance<BTIDetailsFragment>().single()
        details.requireView().findViewById<View>(R.id.button_share).performClick()
        Rider.settle { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity is a chooser; the share intent itself travels in its EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("content", uri.scheme)
        // Together, the content scheme and the read-grant flag let the receiving app open the URI
        // without any storage permission of its own.
        assertTrue(shared.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading the URI through the app's own resolver shows the provider serves a non-empty
        // file.
        assertTrue(session.context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.isNotEmpty())
    }
}
