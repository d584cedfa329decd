/*
 * Checks the home shell for users signed in with different communities: the bottom tabs, the
 * toolbar title, the drawer's community rows and the back button. home() signs a user in with the
 * given communities, starts the app, and waits until both the main and the notices fragments are
 * shown. Tab checks read which menu items are marked visible, not which views are drawn. Joining
 * and leaving happen on the selection screen and are judged by the drawer rows and tabs
 * afterwards. One test adds the user to communities on the backend before start, so the app shows
 * a dialog asking whether to keep each.
 */
package za.co.d6.relay.presentation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.d6.aeecommunicator.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import za.co.d6.relay.RelayAppSession
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.fragments.CommunitySelectionFragment
import za.co.d6.relay.presentation.fragments.EventListFragment
import za.co.d6.relay.presentation.fragments.MainFragment
import za.co.d6.relay.presentation.fragments.NoticesFragment
import za.co.d6.relay.presentation.fragments.SearchFragment

@RunWith(RobolectricTestRunner::class)
class HomeShellTest : RelayAppSession() {

    private fun tabs() = view<BottomNavigationView>(R.id.nav_main)

    /**
     * Ids of the tab menu items marked visible, in menu order. Hidden items stay in the menu, so
     * size() alone would count them.
     */
    private fun visibleTabs() = (0 until tabs().menu.size()).map { tabs().menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }

    /**
     * The action bar's title as text; the !! fails if the activity has no support action bar.
     */
    private fun title() = activity.supportActionBar!!.title.toString()

    /**
     * Each drawer row is cast to TextView; the first row is the all-communities entry.
     */
    private fun drawerRows() = view<RecyclerView>(R.id.list_communities).let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }

    /** Opens the selection from the drawer and waits for its search results. */
    private fun selection(): View {
        view<View>(R.id.menu_manage_communities).performClick()
        idleUntil("the selection") { shown<CommunitySelectionFragment>() != null }
        val screen = shown<CommunitySelectionFragment>()!!.requireView()
        // Three children means the search results have loaded.
        idleUntil("every community") { screen.findViewById<RecyclerView>(R.id.list_communities).childCount == 3 }
        return screen
    }

    private fun home(vararg communities: String) {
        // The spread passes the community names on to signIn; with none, the user starts with no
        // communities.
        signIn(PHONE, "Sam", "Dlamini", *communities)
        start()
        idleUntil("the home") { shown<MainFragment>() != null && shown<NoticesFragment>() != null }
    }

    @Test
    fun theTabsAndTitleFollowTheCommunityChosenInTheDrawer() {
        home("Greenfield Primary School", "Hillside Running Club")
        // With the school and the club chosen, every feature has a tab, four in all.
        idleUntil("every feature's tab") { visibleTabs().size == 4 }
        assertEquals(View.VISIBLE, tabs().visibility)
        assertEquals("All communities", title())

        view<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        idle()
        val list = view<RecyclerView>(R.id.list_communities)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Hillside Running Club" }.performClick()
        idle()
        // Choosing the club in the drawer narrows the tabs to notices and events and renames the
        // title to the club.
        assertEquals(listOf(R.id.nav_notices, R.id.nav_events), visibleTabs())
        assertEquals("Hillside Running Club", title())
    }

    @Test
    fun aCommunityJoinedOrLeftInTheSelectionShowsAtOnce() {
        home()
        // With no communities only notices remain, so the bar hides.
        idleUntil("the bar to hide") { tabs().visibility == View.GONE }

        val joining = selection()
        val results = joining.findViewById<RecyclerView>(R.id.list_communities)
        (0 until results.childCount).map { results.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_community_name).text == "Hillside Running Club" }
            .findViewById<View>(R.id.checkbox).performClick()
        // Done comes after ticking the club. Home must then show the bar with an events tab, and
        // the club below the all-communities row.
        joining.findViewById<View>(R.id.button_done).performClick()
        idleUntil("the events tab and the club in the drawer") {
            shown<MainFragment>() != null && tabs().visibility == View.VISIBLE && R.id.nav_events in visibleTabs() &&
                drawerRows() == listOf("All communities", "Hillside Running Club")
        }

        val leaving = selection()
        val chosen = leaving.findViewById<ViewGroup>(R.id.section_bottom)
        // The club is the only chosen community, so the bottom section holds one child.
        idleUntil("the club among the chosen") { chosen.childCount == 1 }
        chosen.findViewById<View>(R.id.button_remove).performClick()
        leaving.findViewById<View>(R.id.button_done).performClick()
        idleUntil("the bar hidden and the club gone from the drawer") {
            shown<MainFragment>() != null && tabs().visibility == View.GONE && drawerRows() == listOf("All communities")
        }
        // The notices tab stays marked visible even though the bar itself is hidden.
        assertEquals(listOf(R.id.nav_notices), visibleTabs())
    }

    @Test
    fun theBarHidesWhenOnlyNoticesRemain() {
        home()
        idleUntil("the bar to hide") { tabs().visibility == View.GONE }
        // Even hidden, the bar keeps notices selected.
        assertEquals(R.id.nav_notices, tabs().selectedItemId)
    }

    @Test
    fun aRefreshReturnsToTheNoticesTab() {
        home("Hillside Running Club")
        idleUntil("the events tab") { R.id.nav_events in visibleTabs() }
        tabs().selectedItemId = R.id.nav_events
        idleUntil("the events") { shown<EventListFragment>() != null }

        // Navigating to mainFragment with refresh=true while events is shown must bring back the
        // notices tab.
        Navigation.findNavController(activity, R.id.nav_host_drawer_fragment).navigate(R.id.mainFragment, Bundle().apply { putBoolean("refresh", true) })
        idleUntil("the notices") { shown<NoticesFragment>() != null && tabs().selectedItemId == R.id.nav_notices }
    }

    @Test
    fun communitiesThatAddedTheUserAreKeptWithOkOrLeft() {
        signIn(PHONE, "Sam", "Dlamini")
        val school = backend.communities.values.first { it.name == "Greenfield Primary School" }
        val club = backend.communities.values.first { it.name == "Hillside Running Club" }
        // Both memberships are added on the backend before start, so the app finds two communities
        // that added the user and shows a dialog for each.
        backend.addMember(PHONE, school.id)
        backend.addMember(PHONE, club.id)
        start()
        // Counts only dialogs still showing, not every dialog ever shown.
        idleUntil("two dialogs") { ShadowDialog.getShownDialogs().count { it.isShowing } == 2 }
        val dialogs = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        // Finds a dialog by the community name it shows; the !! fails for an alert without that
        // view.
        fun about(name: String) = dialogs.first { it.findViewById<TextView>(R.id.text_community_name)!!.text == name }
        assertEquals("You have been added to this community", about(school.name).findViewById<TextView>(R.id.text_title)!!.text)

        // OK keeps the school and deletes its pending update.
        about(school.name).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the update deleted") { backend.subscriptionUpdates.values.none { it.communityId == school.id } }

        val user = backend.users.values.single { it.phone == PHONE }
        // The negative button leaves the club. Its membership and the last update go, the school
        // stays, and the activity finishes and starts a new AppActivity.
        about(club.name).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil("the club left") { club.id !in backend.memberships[user.id].orEmpty() && backend.subscriptionUpdates.isEmpty() }
        assertTrue(school.id in backend.memberships[user.id].orEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(AppActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSearchActionOpensSearch() {
        home()
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        idleUntil("the search screen") { shown<SearchFragment>() != null }
    }

    @Test
    fun backFromTheHomeLeavesTheApp() {
        home()
        // Back at home starts a home-category intent to leave for the launcher, with the main
        // fragment still in place.
        activity.onBackPressed()
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(shown<MainFragment>() != null)
    }

    @Test
    fun theDrawerShowsTheModeLineAndBackClosesIt() {
        signIn(PHONE, "Sam", "Dlamini")
        // Mode and environment are stored before start so the drawer's line shows them; the
        // expected text ends with a space.
        get<SharedPreferencesManager>().save(SharedPreferencesManager.MODE, "sales")
        get<SharedPreferencesManager>().save(SharedPreferencesManager.ENV, "staging")
        start()
        idleUntil("the home") { shown<MainFragment>() != null }
        val drawer = view<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START)
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals("Mode: sales, environment: staging ", view<TextView>(R.id.text_mode_env).text.toString())

        // With the drawer open, back closes it and starts nothing.
        activity.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(shown<MainFragment>() != null)
    }

    /** Lets the drawer's slide finish: Robolectric draws no frames, so the drawing pass's scroll step is run here. */
    private fun settle(drawer: DrawerLayout) {
        // Runs queued main-looper work for up to a second, then one scroll step, then idles again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        drawer.computeScroll()
        idle()
    }
}
