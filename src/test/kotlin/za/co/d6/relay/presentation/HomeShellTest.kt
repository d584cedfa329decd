package za.co.d6.relay.presentation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import za.co.d6.relay.RelayAppSession
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.fragments.EventListFragment
import za.co.d6.relay.presentation.fragments.MainFragment
import za.co.d6.relay.presentation.fragments.NoticesFragment
import za.co.d6.relay.presentation.fragments.SearchFragment

@RunWith(RobolectricTestRunner::class)
class HomeShellTest : RelayAppSession() {

    private fun tabs() = view<BottomNavigationView>(R.id.nav_main)

    private fun visibleTabs() = (0 until tabs().menu.size()).map { tabs().menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }

    private fun title() = activity.supportActionBar!!.title.toString()

    private fun home(vararg communities: String) {
        signIn(PHONE, "Sam", "Dlamini", *communities)
        start()
        idleUntil("the home") { shown<MainFragment>() != null && shown<NoticesFragment>() != null }
    }

    @Test
    fun theTabsAndTitleFollowTheCommunityChosenInTheDrawer() {
        home("Greenfield Primary School", "Hillside Running Club")
        idleUntil("every feature's tab") { visibleTabs().size == 4 }
        assertEquals(View.VISIBLE, tabs().visibility)
        assertEquals("All communities", title())

        view<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        idle()
        val list = view<RecyclerView>(R.id.list_communities)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Hillside Running Club" }.performClick()
        idle()
        assertEquals(listOf(R.id.nav_notices, R.id.nav_events), visibleTabs())
        assertEquals("Hillside Running Club", title())
    }

    @Test
    fun theBarHidesWhenOnlyNoticesRemain() {
        home()
        idleUntil("the bar to hide") { tabs().visibility == View.GONE }
        assertEquals(R.id.nav_notices, tabs().selectedItemId)
    }

    @Test
    fun aRefreshReturnsToTheNoticesTab() {
        home("Hillside Running Club")
        idleUntil("the events tab") { R.id.nav_events in visibleTabs() }
        tabs().selectedItemId = R.id.nav_events
        idleUntil("the events") { shown<EventListFragment>() != null }

        Navigation.findNavController(activity, R.id.nav_host_drawer_fragment).navigate(R.id.mainFragment, Bundle().apply { putBoolean("refresh", true) })
        idleUntil("the notices") { shown<NoticesFragment>() != null && tabs().selectedItemId == R.id.nav_notices }
    }

    @Test
    fun communitiesThatAddedTheUserAreKeptWithOkOrLeft() {
        signIn(PHONE, "Sam", "Dlamini")
        val school = backend.communities.values.first { it.name == "Greenfield Primary School" }
        val club = backend.communities.values.first { it.name == "Hillside Running Club" }
        backend.addMember(PHONE, school.id)
        backend.addMember(PHONE, club.id)
        start()
        idleUntil("two dialogs") { ShadowDialog.getShownDialogs().count { it.isShowing } == 2 }
        val dialogs = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        fun about(name: String) = dialogs.first { it.findViewById<TextView>(R.id.text_community_name)!!.text == name }
        assertEquals("You have been added to this community", about(school.name).findViewById<TextView>(R.id.text_title)!!.text)

        about(school.name).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the update deleted") { backend.subscriptionUpdates.values.none { it.communityId == school.id } }

        val user = backend.users.values.single { it.phone == PHONE }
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
        activity.onBackPressed()
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(shown<MainFragment>() != null)
    }
}
