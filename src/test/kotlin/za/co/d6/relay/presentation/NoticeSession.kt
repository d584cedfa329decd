package za.co.d6.relay.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import za.co.d6.relay.R
import za.co.d6.relay.data.RelayApiSession
import za.co.d6.relay.presentation.activities.AppActivity

/**
 * A member of the school, signed in (the sign-in screens' job, done through the API), who starts
 * the app from the launcher and reaches the home with its notices tab.
 */
abstract class NoticeSession : RelayApiSession() {

    lateinit var activity: AppActivity

    init {
        backend.addMember(PHONE, backend.communities.values.first { it.name == "Greenfield Primary School" }.id)
    }

    fun startApp(): AppActivity {
        // follows every channel of the school, as the channel screen would let them
        val user = backend.users.values.first { it.phone == PHONE }
        backend.channelSubscriptions.getOrPut(user.id) { HashSet() } += backend.channels.values.map { it.id }
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // sign-in takes a signed-in user on to the home by itself
        waitFor { list(R.id.list_notices)?.adapter?.itemCount ?: 0 > 0 }
        return activity
    }

    /** Taps the notice with this title in the shown list and waits for its blocks. */
    fun openNotice(title: String) {
        val list = list(R.id.list_notices)!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
        row.performClick()
        waitFor { (activity.findViewById<ViewGroup>(R.id.container_components)?.childCount ?: 0) > 0 }
    }

    fun list(id: Int): RecyclerView? = activity.findViewById<RecyclerView>(id)?.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, 4000)
    }

    /** The blocks of the open notice, in order. */
    fun blocks(): List<View> = activity.findViewById<ViewGroup>(R.id.container_components).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }

    inline fun <reified T : View> block(): T = blocks().filterIsInstance<T>().first()

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the main looper run (the app's calls answer on it) until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
