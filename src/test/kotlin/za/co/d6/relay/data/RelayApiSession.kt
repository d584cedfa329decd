package za.co.d6.relay.data

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper
import stubserver.RelayBackend
import stubserver.StubServer
import za.co.d6.relay.data.local.SharedPreferencesManager

/**
 * Runs the Relay API replacement for a Robolectric test and signs a user in as the sign-in screens
 * would: a code asked for by phone, read from the server's state, exchanged for a token that is
 * stored in the app's preferences.
 */
abstract class RelayApiSession {

    val backend = RelayBackend()
    lateinit var server: StubServer
    lateinit var token: String

    @Before
    fun signIn() {
        server = StubServer(listOf(backend)).start()
        post("auth/otp", JsonObject().apply { addProperty("phone_number", PHONE) }, null)
        token = post("auth/token", JsonObject().apply {
            addProperty("phone_number", PHONE)
            addProperty("otp", backend.otps.getValue(PHONE))
        }, null)["access_token"].asString
        get<SharedPreferencesManager>().save(SharedPreferencesManager.ACCESS_TOKEN, token)
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs a call on the main thread, as the view models do, letting the main looper run until it ends. */
    fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Main) { block() }
        val end = System.currentTimeMillis() + 20000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    fun post(path: String, body: JsonObject, token: String?): JsonObject {
        val request = Request.Builder().url(server.root + "relay/" + path)
            .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
    }

    companion object {
        const val PHONE = "+27831234567"
    }
}
