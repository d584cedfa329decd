package za.co.d6.relay

import android.view.View
import androidx.fragment.app.Fragment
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
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity

/**
 * Runs the Relay API replacement and the app from its launcher for a Robolectric test. signIn()
 * makes a user as the sign-in screen would (a code asked for by phone, read from the server's
 * state, exchanged for a token kept in the app's preferences; then their names), so start() opens
 * the app at its home. Subclasses are Robolectric tests (@RunWith(RobolectricTestRunner::class)).
 */
abstract class RelayAppSession {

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

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Signs in [phone] with a new installation, gives the names and joins the communities named; the
     * app then starts signed in.
     */
    fun signIn(phone: String = PHONE, firstName: String = "Sam", lastName: String = "Dlamini", vararg communities: String): String {
        http("POST", "auth/otp", JsonObject().apply { addProperty("phone_number", phone) })
        token = http("POST", "auth/token", JsonObject().apply {
            addProperty("phone_number", phone)
            addProperty("otp", backend.otps.getValue(phone))
        })["access_token"].asString
        http("PUT", "me", JsonObject().apply {
            addProperty("first_name", firstName)
            addProperty("last_name", lastName)
            addProperty("app_id", APP_ID)
        })
        communities.forEach { name ->
            http("POST", "communities/${backend.communities.values.first { it.name == name }.id}/subscribe", JsonObject())
        }
        val installation = http("POST", "installations", JsonObject().apply {
            addProperty("app_id", APP_ID)
            addProperty("platform", "android")
        })["id"].asString
        get<SharedPreferencesManager>().save(SharedPreferencesManager.ACCESS_TOKEN, token!!)
        get<SharedPreferencesManager>().save(SharedPreferencesManager.INSTALLATION_ID, installation)
        return token!!
    }

    /** Starts the launcher activity, as the launcher does, and lets it settle. */
    fun start(): AppActivity {
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(AppActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idle()
        return activity
    }

    /** Lets the main looper run (the app's calls answer on it) until [done] holds, or fails after 20 s. */
    fun idleUntil(what: String = "the screen to settle", done: () -> Boolean) {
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

    /** The fragment of this class that is on screen, if any. */
    inline fun <reified T : Fragment> shown(): T? = shown(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    fun shown(fragments: List<Fragment>): List<Fragment> =
        fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** A call to the Relay API replacement as the signed-in user (the app's own calls go through the app). */
    fun http(method: String, path: String, body: JsonObject? = null): JsonObject {
        val request = Request.Builder().url(server.root + "relay/" + path)
            .method(method, body?.let { RequestBody.create(MediaType.parse("application/json"), it.toString()) })
        token?.let { request.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
    }

    companion object {
        const val PHONE = "+27831234567"
        const val APP_ID = "com.d6.aeecommunicator"
    }
}
