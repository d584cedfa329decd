/*
 * Drives the library screens through Robolectric: the resources tab and its filters, banner-ad
 * rows, the drawer's rating dialogs, the gallery and album grids, and the full-screen image
 * viewer. Each test signs in to Greenfield Primary School through the inherited session helpers
 * and opens a screen. Because lists fill asynchronously, each test then waits with idleUntil for a
 * row count before it clicks anything. Results are read from the intent the activity started, the
 * DownloadManager shadow, or what the backend recorded. The private helpers read lists by id, turn
 * laid-out rows into their texts, switch bottom tabs and search dialog view trees by class.
 */
package za.co.d6.relay.presentation

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.RelayBackend
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.presentation.fragments.FullscreenImageFragment
import za.co.d6.relay.presentation.views.CombinationAdView

@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest : LibrarySession() {

    /**
     * The result type is non-null, so an id that is not on screen fails here rather than at a
     * later use.
     */
    private fun list(id: Int): RecyclerView = activity.findViewById(id)

    /**
     * Only rows laid out as children are read, so a row scrolled out of view is missing; each row
     * becomes its TextView texts in view order.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    /**
     * Setting selectedItemId acts like tapping the tab, so the navigation listener swaps screens;
     * idle() lets that finish before the caller looks up the new tab's views.
     */
    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(com.d6.aeecommunicator.R.id.nav_main).selectedItemId = id
        idle()
    }

    @Test
    fun resourcesListFilterAndOpen() {
        signInTo(PHONE, "Greenfield Primary School")
        open(R.id.mainFragment)
        tab(R.id.nav_resources)
        val resources = list(com.d6.aeecommunicator.R.id.list_resources)
        // The count comes first because the rows arrive asynchronously; two resources are expected
        // for this community.
        idleUntil("the resources") { resources.childCount == 2 }
        // Flattening and containsAll ignore row order and any other labels in a row.
        assertTrue(rows(resources).flatten().containsAll(listOf("newsletter.txt", "sports_day_1.png")))

        // The filters are CheckBox children; ticking the one labelled Files should leave only the
        // text file, dropping the image.
        val filters = list(com.d6.aeecommunicator.R.id.list_filters)
        (0 until filters.childCount).map { filters.getChildAt(it) as CheckBox }.first { it.text == "Files" }.performClick()
        idleUntil("the files alone") { resources.childCount == 1 && rows(resources)[0].contains("newsletter.txt") }

        resources.getChildAt(0).performClick()
        // nextStartedActivity pops the latest intent the activity started, so the row click must
        // hand the file to another app.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("text/plain", opened.type)
        assertTrue(opened.dataString!!.startsWith(server.root + "relay/files/"))
    }

    @Test
    fun anAdRowLeadsTheResourcesOfACommunityWithBannerAds() {
        // The community is added to bannerAds before sign-in so the first load already sees it;
        // the ad takes a row of its own, so three rows are the ad plus two resources.
        backend.bannerAds += community("Greenfield Primary School").id
        signInTo(PHONE, "Greenfield Primary School")
        open(R.id.mainFragment)
        tab(R.id.nav_resources)
        val resources = list(com.d6.aeecommunicator.R.id.list_resources)
        idleUntil("the ad and the resources") { resources.childCount == 3 }
        assertTrue(resources.getChildAt(0).findViewById<View>(com.d6.aeecommunicator.R.id.adyo_zone) is CombinationAdView)
        // findViewById gives null on rows without the ad zone, so both resource rows must map to
        // null.
        assertEquals(listOf(null, null), (1..2).map { resources.getChildAt(it).findViewById<View>(com.d6.aeecommunicator.R.id.adyo_zone) })
    }

    @Test
    fun theAppRatedFromTheDrawer() {
        signInTo(PHONE, "Greenfield Primary School")
        open(R.id.mainFragment)
        activity.findViewById<View>(com.d6.aeecommunicator.R.id.menu_feedback).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        // The text field is found by class, searching depth-first from the dialog's decor view.
        findView(feedback.window!!.decorView, EditText::class.java)!!.setText("More photos please")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the rating") { backend.ratings.size == 1 }
        assertEquals(true, backend.ratings[0].isNegative)
        assertEquals("More photos please", backend.ratings[0].body)

        // Reopening the dialog and pressing neutral should store a remindRatingAfter on an
        // installation rather than post a rating.
        activity.findViewById<View>(com.d6.aeecommunicator.R.id.menu_feedback).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idleUntil("the reminder") { backend.installations.values.any { it.remindRatingAfter != null } }
    }

    @Test
    fun galleryAndAlbumGrids() {
        signInTo(PHONE, "Greenfield Primary School")
        open(R.id.mainFragment)
        tab(R.id.nav_gallery)
        // The gallery tab reuses the list_resources id and should show this community's single
        // image.
        idleUntil("the gallery's image") { list(com.d6.aeecommunicator.R.id.list_resources).childCount == 1 }

        val album = backend.albums.values.first()
        // The album screen is reached directly through the drawer's NavController, with the album
        // id under "component_id".
        drawer().navigate(R.id.viewAlbumFragment, Bundle().apply { putSerializable("component_id", album.id) })
        idle()
        idleUntil("the album's three images") { list(com.d6.aeecommunicator.R.id.grid_album).childCount == 3 }
        assertEquals("Sports day", activity.supportActionBar?.title)
    }

    @Test
    fun fullScreenSwipeAndSave() {
        signInTo(PHONE, "Greenfield Primary School")
        val album = backend.albums.values.first()
        open(R.id.viewAlbumFragment, Bundle().apply { putSerializable("component_id", album.id) })
        val grid = list(com.d6.aeecommunicator.R.id.grid_album)
        idleUntil("the album") { grid.childCount == 3 }
        // The second tile (index 1) is tapped, so the viewer should open on that page.
        grid.getChildAt(1).performClick()
        idleUntil("the viewer") { shown<FullscreenImageFragment>() != null && ShadowDialog.getLatestDialog()?.findViewById<ViewPager2>(View.NO_ID) == null }
        // The viewer is a dialog, so its views are searched from the latest dialog's window.
        val viewer = ShadowDialog.getLatestDialog()
        val pager = findPager(viewer.window!!.decorView)!!
        assertEquals(1, pager.currentItem)
        // Setting currentItem stands in for a swipe to the third image.
        pager.currentItem = 2
        idle()

        // performIdentifierAction runs the menu's save handler without opening the menu.
        viewer.findViewById<BottomAppBar>(com.d6.aeecommunicator.R.id.bottomAppBar).menu.performIdentifierAction(R.id.action_save, 0)
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        idleUntil("the download") { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        // The URL ends in uploadIds[2] and the third image's name, so saving follows the page
        // shown after the swipe, not the tapped tile.
        assertEquals(server.root + "relay/files/" + album.uploadIds[2] + "/sports_day_3.png", request.uri.toString())
    }

    @Test
    fun savingAndSharingRefusedWhenTheAlbumForbidsThem() {
        signInTo(PHONE, "Greenfield Primary School")
        // A second album in the same community reuses the first album's uploads, so the grid again
        // shows three tiles; it differs from the seeded album in the false flag.
        val album = RelayBackend.Album(UUID.randomUUID(), community("Greenfield Primary School").id, "Staff party", false, backend.albums.values.first().uploadIds)
        backend.albums[album.id] = album
        open(R.id.viewAlbumFragment, Bundle().apply { putSerializable("component_id", album.id) })
        val grid = list(com.d6.aeecommunicator.R.id.grid_album)
        idleUntil("the album") { grid.childCount == 3 }
        grid.getChildAt(0).performClick()
        // The chain of safe calls copes with there being no dialog yet while the viewer is still
        // opening.
        idleUntil("the viewer") { ShadowDialog.getLatestDialog()?.window?.decorView?.let { findPager(it) } != null }
        val bar = ShadowDialog.getLatestDialog().findViewById<BottomAppBar>(com.d6.aeecommunicator.R.id.bottomAppBar)

        bar.menu.performIdentifierAction(R.id.action_share, 0)
        idle()
        // Each refused action should open a dialog whose texts include the message.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Sharing disabled"))
        bar.menu.performIdentifierAction(R.id.action_save, 0)
        idle()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Downloads disabled"))
        assertNull(shadowOf(activity).nextStartedActivity)
        // Neither refusal may leave a started intent or a queued download behind.
        assertEquals(0, shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)
    }

    private fun findPager(view: View): ViewPager2? = findView(view, ViewPager2::class.java)

    /**
     * Depth-first and in child order: the view itself wins if it matches, otherwise the first
     * match under it; a leaf that does not match gives null.
     */
    private fun <T : View> findView(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findView(view.getChildAt(it), type) }.firstOrNull()
        else -> null
    }
}
