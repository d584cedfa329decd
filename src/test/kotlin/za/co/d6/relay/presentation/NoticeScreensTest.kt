/*
 * Covers the notice screens as a whole: the notices tab's newest-first order and pull to refresh,
 * search by typed text, and a full notice with its blocks and answer submission. Each test starts
 * the app through NoticeSession and waits with waitFor for asynchronous loads. Results are checked
 * on screen titles and on the answers the backend stores.
 */
package za.co.d6.relay.presentation

import android.view.View
import android.view.Window
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import stubserver.RelayBackend
import za.co.d6.relay.R
import za.co.d6.relay.presentation.views.components.TextComponentView

@RunWith(RobolectricTestRunner::class)
class NoticeScreensTest : NoticeSession() {

    /**
     * Takes each laid-out row's first text as its title.
     */
    private fun titles(id: Int) = list(id)!!.let { l -> (0 until l.childCount).map { texts(l.getChildAt(it)).first() } }

    @Test
    fun noticesTabListsNewestFirstAndRefreshes() {
        startApp()
        assertEquals(listOf("Grade 4 camp", "Fun day", "Welcome back"), titles(R.id.list_notices))

        // a notice posted meanwhile shows after a pull to refresh
        val school = backend.communities.values.first { it.name == "Greenfield Primary School" }
        // Dated now, the posted notice should sort to the top of the list.
        val posted = RelayBackend.Notice(UUID.randomUUID(), school.id, emptyList(), "Library week", false, Date(), null, emptyList())
        backend.notices[posted.id] = posted
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh)
        refresh.isRefreshing = true
        // The listener is read from the private mListener field, because the view has no public
        // way to fire it; isRefreshing is set first, as a pull would set it.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitFor { titles(R.id.list_notices).firstOrNull() == "Library week" }
        // Once the reload ends, the app must clear the spinner.
        assertEquals(false, refresh.isRefreshing)
    }

    @Test
    fun searchShowsTheNoticesMatchingTheTypedText() {
        startApp()
        // Selecting the search item through the activity runs the same handler as tapping it in
        // the toolbar.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_search))
        waitFor { activity.findViewById<View>(R.id.container_init_message) != null && findSearchView(activity.window.decorView) != null }
        val search = findSearchView(activity.window.decorView)!!
        // Passing true submits the query, not just typing it.
        search.setQuery("newsletter", true)
        waitFor { (list(R.id.list_notices)?.childCount ?: 0) > 0 }
        assertEquals(listOf("Welcome back"), titles(R.id.list_notices))

        search.setQuery("no such thing", true)
        // A query with no match shows the empty view and leaves no rows.
        waitFor { activity.findViewById<View>(R.id.container_empty).visibility == View.VISIBLE }
        assertEquals(0, list(R.id.list_notices)!!.childCount)
    }

    @Test
    fun noticeScreenBuildsTheBlocksInOrderAndSubmitsChangedAnswers() {
        startApp()
        openNotice("Grade 4 camp")
        assertEquals(5, blocks().size)
        assertEquals("The Grade 4 camp runs for three days.", texts(block<TextComponentView>()).first { it.isNotEmpty() })

        // the required yes/no unanswered: nothing is sent
        activity.findViewById<android.widget.EditText>(R.id.edit_answer).setText("Peanuts")
        waitFor { activity.findViewById<View>(R.id.container_submit).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.button_submit).performClick()
        val camp = backend.notices.values.first { it.title == "Grade 4 camp" }
        // The text answer alone must not reach the backend.
        assertTrue(camp.answers.isEmpty())

        activity.findViewById<android.widget.RadioButton>(R.id.radio_yes).performClick()
        activity.findViewById<View>(R.id.button_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.answers_sent) }
        val user = backend.users.values.first { it.phone == PHONE }
        // Stored answers are JSON values, so the boolean shows as true and the text keeps its
        // quotes.
        assertEquals(setOf("true", "\"Peanuts\""), camp.answers.values.map { it.getValue(user.id).toString() }.toSet())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container_submit).visibility)
    }

    /**
     * Depth-first search returning the first SearchView under the view, or null.
     */
    private fun findSearchView(view: View): SearchView? = when (view) {
        is SearchView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findSearchView(view.getChildAt(it)) }
        else -> null
    }
}
