package za.co.d6.relay.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.d6.relay.R
import za.co.d6.relay.presentation.fragments.CommunitySelectionFragment

@RunWith(RobolectricTestRunner::class)
class CommunityScreensTest : LibrarySession() {

    private fun list(id: Int): RecyclerView = activity.findViewById(id)

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).first() }

    private fun check(list: RecyclerView, name: String) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).first().startsWith(name) }
        row.findViewById<CheckBox>(com.d6.aeecommunicator.R.id.checkbox).performClick()
        idle()
    }

    /** The toolbar's search: the screen's own toolbar, else the drawer's. */
    private fun search(menuItem: Int, term: String, submit: Boolean) {
        val toolbar = shown<CommunitySelectionFragment>()?.requireView()?.findViewById(com.d6.aeecommunicator.R.id.toolbar)
            ?: activity.findViewById<Toolbar>(com.d6.aeecommunicator.R.id.toolbar)
        (toolbar.menu.findItem(menuItem).actionView as SearchView).setQuery(term, submit)
        idle()
    }

    private fun user() = backend.users.values.first { it.phone == PHONE }.id

    @Test
    fun communitiesSearchChooseAskSyncAndJoinASuggestion() {
        signInTo(PHONE)
        open(R.id.mainFragment)
        activity.findViewById<View>(com.d6.aeecommunicator.R.id.menu_manage_communities).performClick()
        idle()
        val results = list(com.d6.aeecommunicator.R.id.list_communities)
        idleUntil("every community") { results.childCount == 3 }

        search(R.id.action_search_communities, "hill", true)
        idleUntil("the search by name") { rows(results) == listOf("Hillside Running Club") }
        check(results, "Hillside")
        assertEquals(listOf("Hillside Running Club"), texts(activity.findViewById(com.d6.aeecommunicator.R.id.section_bottom)))

        search(R.id.action_search_communities, "river", true)
        idleUntil("the invite-only community") { rows(results) == listOf("Riverside Residents") }
        check(results, "Riverside")
        idleUntil("the request") { (user() to community("Riverside Residents").id) in backend.joinRequests }
        assertEquals(listOf("Riverside Residents (asked to join)"), rows(results))

        activity.findViewById<View>(com.d6.aeecommunicator.R.id.button_done).performClick()
        idleUntil("the sync") { backend.memberships[user()] == setOf(community("Hillside Running Club").id) }
        idleUntil("home") { drawer().currentDestination?.id == R.id.mainFragment }

        activity.findViewById<View>(com.d6.aeecommunicator.R.id.menu_manage_communities).performClick()
        idle()
        shown<CommunitySelectionFragment>()!!.requireView().findViewById<Toolbar>(com.d6.aeecommunicator.R.id.toolbar).menu
            .performIdentifierAction(R.id.action_suggestions, 0)
        idle()
        val suggestions = list(com.d6.aeecommunicator.R.id.list_communities)
        idleUntil("the suggestions") { rows(suggestions) == listOf("Greenfield Primary School") }
        check(suggestions, "Greenfield")
        idleUntil("the join") { community("Greenfield Primary School").id in backend.memberships[user()].orEmpty() }
    }

    @Test
    fun channelsFilteredByATermAndFollowed() {
        signInTo(PHONE, "Greenfield Primary School")
        open(R.id.mainFragment)
        activity.findViewById<View>(com.d6.aeecommunicator.R.id.menu_customise_channels).performClick()
        idle()
        val channels = list(com.d6.aeecommunicator.R.id.list_channels)
        idleUntil("the school's channels") { rows(channels) == listOf("General", "Grade 4", "Sport") }

        search(R.id.action_search_channels, "sp", false)
        idleUntil("the filter") { rows(channels) == listOf("Sport") }
        check(channels, "Sport")
        val sport = backend.channels.values.first { it.name == "Sport" }.id
        idleUntil("the subscription") { sport in backend.channelSubscriptions[user()].orEmpty() }
        idleUntil("the ticked row") { channels.getChildAt(0)?.findViewById<CheckBox>(com.d6.aeecommunicator.R.id.checkbox)?.isChecked == true }
    }

    @Test
    fun composeUploadsAnImageAndSendsANotice() {
        signInTo(TEACHER)
        open(R.id.mainFragment)
        val compose = activity.findViewById<View>(com.d6.aeecommunicator.R.id.button_compose)
        idleUntil("the compose button, the teacher being an admin") { compose.visibility == View.VISIBLE }
        compose.performClick()
        idle()
        val channels = activity.findViewById<ChipGroup>(com.d6.aeecommunicator.R.id.group_channels)
        idleUntil("the channels the teacher may post to") { channels.childCount == 2 }
        activity.findViewById<TextView>(com.d6.aeecommunicator.R.id.edit_title).text = "Swimming gala"
        activity.findViewById<TextView>(com.d6.aeecommunicator.R.id.edit_body).text = "Bring a towel."

        activity.findViewById<View>(com.d6.aeecommunicator.R.id.button_image).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = File(activity.cacheDir, "gala.png").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val files = activity.findViewById<View>(com.d6.aeecommunicator.R.id.group_files)
        idleUntil("the upload") { texts(files) == listOf("gala.png") }

        (0 until channels.childCount).map { channels.getChildAt(it) as Chip }.first { it.text == "Grade 4" }.performClick()
        activity.findViewById<View>(com.d6.aeecommunicator.R.id.button_send).performClick()
        idleUntil("home") { drawer().currentDestination?.id == R.id.mainFragment }
        val notice = backend.notices.values.first { it.title == "Swimming gala" }
        assertEquals(listOf("text", "image"), notice.components.map { it.type })
        assertEquals(4096, backend.uploads.getValue(notice.components[1].uploadId!!).bytes.size)
        val notices = activity.findViewById<RecyclerView>(com.d6.aeecommunicator.R.id.list_notices)
        idleUntil("the new notice heading the notices") { notices.childCount > 0 && texts(notices.getChildAt(0)).contains("Swimming gala") }
    }

    @Test
    fun aBlockedVersionShowsItsMessageAndGoesNoFurther() {
        backend.minimumVersions[APP_ID] = "2.0" to "This version is no longer supported."
        start()
        idleUntil("the block message") { activity.findViewById<TextView>(com.d6.aeecommunicator.R.id.text_title)?.text == "Update required" }
        assertEquals("This version is no longer supported.", activity.findViewById<TextView>(com.d6.aeecommunicator.R.id.text_body).text)
        assertNull(activity.findViewById(com.d6.aeecommunicator.R.id.nav_host_app_fragment))
        activity.findViewById<View>(com.d6.aeecommunicator.R.id.button_action).performClick()
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), shadowOf(activity).nextStartedActivity.data)
    }

    companion object {
        const val TEACHER = "+27820000001"
    }
}
