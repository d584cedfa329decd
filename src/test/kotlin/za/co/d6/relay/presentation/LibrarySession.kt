package za.co.d6.relay.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubserver.RelayBackend
import stubserver.StubServer
import za.co.d6.relay.R
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity

/**
 * The Relay API replacement and the app from its launcher, with a user signed in as the sign-in
 * screens do it (code by phone, read from the server's state, exchanged for a token kept in the
 * preferences), for the library's screen tests.
 */
abstract class LibrarySession {

    val backend = RelayBackend()
    lateinit var server: StubServer
    lateinit var controller: ActivityController<AppActivity>
    val activity: AppActivity get() = controller.get()
    var token: String? = null

    @Before
    fun startServer() {
        server = StubServer(listOf(backend)).start()
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    fun community(name: String) = backend.communities.values.first { it.name == name }

    fun signIn(phone: String = PHONE, vararg communities: String) {
        http("POST", "auth/otp", JsonObject().apply { addProperty("phone_number", phone) })
        token = http("POST", "auth/token", JsonObject().apply {
            addProperty("phone_number", phone)
            addProperty("otp", backend.otps.getValue(phone))
        }).asJsonObject["access_token"].asString
        http("PUT", "me", JsonObject().apply {
            addProperty("first_name", "Sam")
            addProperty("last_name", "Dlamini")
            addProperty("app_id", APP_ID)
        })
        communities.forEach { http("POST", "communities/${community(it).id}/subscribe", JsonObject()) }
        GlobalContext.get().get<SharedPreferencesManager>().save(SharedPreferencesManager.ACCESS_TOKEN, token!!)
    }

    /** The launcher activity, as the launcher starts it. */
    fun start(): AppActivity {
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(AppActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idle()
        return activity
    }

    /** Starts the app signed in and goes on to the drawer's screen [destination] with [args]. */
    fun open(destination: Int, args: android.os.Bundle? = null) {
        start()
        val app = Navigation.findNavController(activity, com.d6.aeecommunicator.R.id.nav_host_app_fragment)
        if (app.currentDestination?.id != R.id.drawerFragment) app.navigate(R.id.drawerFragment)
        idle()
        if (destination != R.id.mainFragment) drawer().navigate(destination, args)
        idle()
    }

    fun drawer() = Navigation.findNavController(activity, com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)

    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue("waited for $what", done())
    }

    fun idle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    inline fun <reified T : Fragment> shown(): T? = shown(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    fun shown(fragments: List<Fragment>): List<Fragment> =
        fragments.filter { it.isAdded }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }

    /** The texts of the text views under [view], in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun http(method: String, path: String, body: JsonObject? = null): com.google.gson.JsonElement {
        val request = Request.Builder().url(server.root + "relay/" + path)
            .method(method, body?.let { RequestBody.create(MediaType.parse("application/json"), it.toString()) })
        token?.let { request.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body()!!.string()) }
    }

    companion object {
        const val PHONE = "+27831234567"
        const val APP_ID = "com.d6.aeecommunicator"
    }
}
