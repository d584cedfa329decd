/*
 * Runs the events tab in its list and calendar forms, and the single-event screen, inside a real
 * AppActivity against the session's server and backend maps. openEvents must come first in every
 * test: it sets the user's memberships and subscriptions, fetches the profile, stores the display
 * choice, builds the activity and taps the events tab. Checks read every visible TextView in the
 * window. waitFor polls them against a 20-second deadline, then runs the looper one more second so
 * late fetches land before the next step. Two tests point the lift-club client elsewhere: one at a
 * signed-in session with the school as an organisation, one at a socket that never replies.
 */
package za.co.d6.relay.presentation

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import java.text.SimpleDateFormat
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.RelaySeed
import za.co.d6.relay.R
import za.co.d6.relay.data.RelayApiSession
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.domain.useCases.profile.GetMeUseCase
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.MainViewModel
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.activities.LoginCheckActivity
import za.co.zenlarel.zenlarel.activities.SearchTripsActivity
import za.co.zenlarel.zenlarel.services.ApiClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ZenlarelBackend

/**
 * The events tab, both ways, and the event screen, from the launcher activity against the Relay API
 * replacement: a member of the school and the running club, who follows all their channels.
 */
@RunWith(RobolectricTestRunner::class)
class EventsTest : RelayApiSession() {

    /**
     * Assigned in openEvents; reading it before then throws.
     */
    private lateinit var activity: AppActivity

    /** Signed in, at home with all communities, then the events tab (CALENDAR_OPTION: 0 the list, 1 the calendar). */
    private fun openEvents(calendarOption: Int) {
        val me = backend.users.values.first { it.phone == PHONE }
        val joined = backend.communities.values.filter { it.name.startsWith("Greenfield") || it.name.startsWith("Hillside") }.map { it.id }
        // Replaces the user's memberships with the school and the club, whatever the seed held.
        // The user is then subscribed to every channel of those two communities.
        backend.memberships[me.id] = joined.toMutableSet()
        backend.channelSubscriptions[me.id] = backend.channels.values.filter { it.communityId in joined }.map { it.id }.toMutableSet()
        // The profile is fetched only after the backend is changed, so the app starts with these
        // memberships and subscriptions.
        call { get<GetMeUseCase>().getMe(RelaySeed.APP_ID) }
        // Stored before the activity is built, so the events tab opens in the chosen form.
        get<SharedPreferencesManager>().save(SharedPreferencesManager.CALENDAR_OPTION, calendarOption)

        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Goes straight to the drawer destination from the freshly built activity.
        Navigation.findNavController(activity, com.d6.aeecommunicator.R.id.nav_host_app_fragment).navigate(R.id.drawerFragment)
        idle()
        // A null filter is the all-communities view; the idle after it lets the change take effect
        // before the events tab is tapped.
        activity.getViewModel<MainViewModel>().currentFilter.value = null
        idle()
        activity.findViewById<View>(R.id.nav_events).performClick()
    }

    /**
     * Each call runs main-looper tasks for 20 ms; background work gets time from the sleeps in
     * waitFor.
     */
    private fun idle() = ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The condition is polled roughly every 5 ms plus idle time, for up to 20 s. On timeout,
        // the assertion message lists the texts on screen to show what was there instead.
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            assertTrue("waited for $what; on screen: ${texts()}", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(5)
        }
        // a second fetch may still be on its way (the filter bar's first state asks for the month
        // again, and a new month redraws its days closed): let it land
        val settled = System.currentTimeMillis() + 1000
        // Runs even when the condition held at once, so every waitFor takes at least one second.
        while (System.currentTimeMillis() < settled) {
            idle()
            Thread.sleep(5)
        }
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so a hidden branch is skipped
     * whole. Buttons count too, being TextViews, and results come in child order, depth first.
     */
    private fun shown(root: View = activity.window.decorView): List<TextView> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { shown(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts() = shown().map { it.text.toString() }

    /** Taps a text as a finger would: the nearest view under it that takes taps answers. */
    private fun tap(text: String) = tap(shown().first { it.text.toString() == text })

    private fun tap(view: View) {
        // Walks up from the view through its parents to the first with a click listener; if no
        // ancestor has one, first() throws.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /** The day row that shows this event, as a chip or in its open list. */
    private fun dayRow(title: String): View = generateSequence(shown().first { it.text.toString() == title } as View) { it.parent as? View }
        .first { it.parent?.javaClass == androidx.recyclerview.widget.RecyclerView::class.java && it.findViewById<View>(R.id.container_summary) != null }

    /**
     * Texts of shown views with the id text_title, which on the events tab are the rows of any
     * open day.
     */
    private fun eventRows() = shown().filter { it.id == R.id.text_title }.map { it.text.toString() }

    /**
     * Label for the month offset from now in the default locale. For example, offset 1 taken in
     * December gives January with the next year, because Calendar.add carries into the year.
     */
    private fun month(offset: Int) = Calendar.getInstance().apply { add(Calendar.MONTH, offset) }
        .let { "${it.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${it.get(Calendar.YEAR)}" }

    @Test
    fun calendarOfTheMonthWithItsChannelFilter() {
        openEvents(1)
        waitFor("this month's events") { texts().containsAll(listOf(month(0), "Parents' evening", "Saturday long run", "Channels")) }

        // a day opens to its events, and closes again
        tap("Parents' evening")
        waitFor("the day's events") { eventRows() == listOf("Parents' evening") }
        // Tapping the day's date closes the day again, while its chip still names the event.
        tap(dayRow("Parents' evening").findViewById<View>(R.id.text_date))
        waitFor("the day closed") { eventRows().isEmpty() && texts().contains("Parents' evening") }

        tap("Channels")
        // The channel dialog is a multi-choice list. The Grade 4 row is found by the start of its
        // label and clicked through its own view, so the dialog records the tick.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val grade4 = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString().startsWith("Grade 4") }
        dialog.listView.performItemClick(dialog.listView.adapter.getView(grade4, null, dialog.listView), grade4, grade4.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With one channel chosen, the button shows the count and Reset appears, and the school's
        // other events drop out.
        waitFor("only Grade 4's events") { texts().containsAll(listOf("Channels (1)", "Reset", "Grade 4 camp")) && "Parents' evening" !in texts() }

        tap("Reset")
        waitFor("every channel's events again") { texts().containsAll(listOf("Channels", "Parents' evening")) && "Reset" !in texts() }

        activity.findViewById<View>(R.id.button_next).performClick()
        // Next month counts only once the refresh spinner stops, so its fetch has finished before
        // the test goes back.
        waitFor("next month") { texts().contains(month(1)) && !activity.findViewById<View>(R.id.refresh).let { (it as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing } }
        activity.findViewById<View>(R.id.button_previous).performClick()
        waitFor("this month again") { texts().containsAll(listOf(month(0), "Parents' evening")) }

        // With the API server stopped, the next month's fetch fails, and the failure must show as
        // a toast.
        server.stop()
        activity.findViewById<View>(R.id.button_next).performClick()
        waitFor("the error as a toast") { ShadowToast.getLatestToast() != null }
    }

    @Test
    fun listOfTheMonthOpensAnEvent() {
        openEvents(0)
        waitFor("this month's events") { texts().containsAll(listOf(month(0), "Parents' evening", "Saturday long run")) }

        activity.findViewById<View>(R.id.button_next).performClick()
        waitFor("next month") { texts().contains(month(1)) && !activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh).isRefreshing }
        activity.findViewById<View>(R.id.button_previous).performClick()
        waitFor("this month again") { texts().containsAll(listOf(month(0), "Parents' evening")) }

        tap("Parents' evening")
        waitFor("the event") { texts().containsAll(listOf("Parents' evening", "Greenfield Primary School", "School hall", "Parents' evening for Greenfield Primary School.")) }
    }

    @Test
    fun theEventScreenFromTheCalendar() {
        openEvents(1)
        waitFor("this month's events") { texts().contains("Parents' evening") }
        // the day row's own tap, outside its toggle, opens nothing
        dayRow("Parents' evening").performClick()
        idle()
        tap("Parents' evening")
        waitFor("the day's events") { eventRows() == listOf("Parents' evening") }
        // Taps the one event row in the open day, which opens its screen.
        tap(shown().first { it.id == R.id.text_title })
        waitFor("the event") { texts().containsAll(listOf("Parents' evening", "Greenfield Primary School", "School hall", "Parents' evening for Greenfield Primary School.")) }
        // the school has rides
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container_zenlarel).visibility)
    }

    @Test
    fun theEventScreenGivesDirectionsAddsToTheCalendarAndOpensTheNoticeThatMentionsIt() {
        val camp = backend.events.values.first { it.title == "Grade 4 camp" }
        openEvents(0)
        waitFor("this month's events") { texts().containsAll(listOf(month(0), "Parents' evening")) }
        // the camp starts in two days, which may be next month
        if (SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(camp.start) != month(0)) {
            activity.findViewById<View>(R.id.button_next).performClick()
            waitFor("next month") { texts().containsAll(listOf(month(1), "Grade 4 camp")) }
        }
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_events)
        // Scrolls half the list's height each time the camp is not yet shown, until it appears or
        // the 20 s run out.
        waitFor("the camp, scrolling down") { texts().contains("Grade 4 camp").also { if (!it) list.scrollBy(0, list.height / 2) } }
        tap("Grade 4 camp")
        val mentions = activity.findViewById<ViewGroup>(R.id.list_mentioned_notices)
        // mentions.isShown waits for the mentioned-notices list itself to become visible, not just
        // the event details.
        waitFor("the event with the notice that mentions it") { texts().containsAll(listOf("Magaliesberg", "Directions", "Add to calendar")) && mentions.isShown }

        tap("Directions")
        // Directions opens a geo query for the event's location.
        assertEquals(Uri.parse("geo:0,0?q=Magaliesberg"), shadowOf(activity).nextStartedActivity.data)
        tap("Add to calendar")
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Grade 4 camp", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Grade 4 camp for Greenfield Primary School.", insert.getStringExtra(CalendarContract.Events.DESCRIPTION))
        assertEquals("Magaliesberg", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        assertEquals(camp.start.time, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(camp.end.time, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        // The fallback here is true, so this passes only when the intent carries all-day
        // explicitly as false.
        assertFalse(insert.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true))

        // Exactly one mention row, named after the camp; tapping it must open the notice's body.
        assertEquals(listOf("Grade 4 camp"), (0 until mentions.childCount).map { (mentions.getChildAt(it) as TextView).text.toString() })
        tap(mentions.getChildAt(0))
        waitFor("the notice") { texts().contains("The Grade 4 camp runs for three days.") }
    }

    @Test
    fun bookATripOnAnEventReachesTheTripSearchForItsCommunityAndDay() {
        // A separate lift-club session with its own backend; the finally block stops it whatever
        // the outcome.
        val liftClub = ZenlarelSession()
        try {
            // the school's lift club, as the start command's server links them
            val school = backend.communities.values.first { it.name.startsWith("Greenfield") }
            // The organisation takes the school's id and name, so the event's community maps to
            // it.
            liftClub.backend.organisations += ZenlarelBackend.Organisation(school.id, school.name)
            liftClub.signIn(PHONE)
            openEvents(0)
            waitFor("this month's events") { texts().contains("Parents' evening") }
            tap("Parents' evening")
            waitFor("the event's lift club with its counts") {
                // Both counts read "0", as the organisation has no trips or requests.
                texts().containsAll(listOf("School hall", "Book a trip", "Trips offered", "Ride requests")) &&
                    listOf(R.id.text_num_trips, R.id.text_num_requests).all { activity.findViewById<TextView>(it).text == "0" }
            }

            tap("Book a trip")
            val check = shadowOf(activity).nextStartedActivity
            assertEquals(LoginCheckActivity::class.java.name, check.component!!.className)
            // Only create() runs, which is enough for the check to start the trip search. That
            // start is read from the application's shadow instead of the activity's.
            Robolectric.buildActivity(LoginCheckActivity::class.java, check).create()
            val search = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(SearchTripsActivity::class.java.name, search.component!!.className)
            // The search receives the school's id as text and the event's start in milliseconds.
            assertEquals(school.id.toString(), search.getStringExtra("ORGANISATION_ID"))
            val event = backend.events.values.first { it.title == "Parents' evening" }
            assertEquals(event.start.time, search.getLongExtra("DATE", 0))
        } finally {
            liftClub.stop()
        }
    }

    @Test
    fun leavingAnEventBeforeItsLiftClubCountsFailKeepsTheApp() {
        // a lift club that takes the count requests and answers none until the event screen is left
        val silent = ServerSocket(0)
        val held = CopyOnWriteArrayList<Socket>()
        // Accepts and keeps every connection without ever replying. Closing the socket makes
        // accept() throw, which ends the thread.
        Thread { try { while (true) held += silent.accept() } catch (e: IOException) { } }.start()
        // Points the lift-club client at the silent server, so the count requests hang.
        System.setProperty(ApiClient.API_URL_SETTING, "http://127.0.0.1:${silent.localPort}/")
        openEvents(0)
        waitFor("this month's events") { texts().contains("Parents' evening") }
        tap("Parents' evening")
        waitFor("the event's lift club") { texts().contains("Book a trip") }
        // Leaves the event screen while its count requests are still pending.
        activity.onBackPressed()
        waitFor("the events again") { texts().contains("Parents' evening") && "Book a trip" !in texts() }
        // Closing the server and every held connection makes the pending requests fail now, after
        // their screen is gone.
        silent.close()
        held.forEach { it.close() }
        // A condition that is already true skips the polling, so only the one-second settle runs,
        // which gives the failures time to arrive.
        waitFor("the counts' failures") { true }
        // After the failures, the app must still be on the events list.
        assertTrue(texts().contains("Parents' evening"))
    }
}
