package za.co.zenlarel.zenlarel

import android.content.Context
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import stubserver.ZenlarelBackend
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.LoginRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/**
 * For the lift club's tests: its server replacement running, the client the host configures, and
 * [signIn] to start with a user signed in as the sign-in screens leave one. Call [stop] in @After.
 */
class ZenlarelSession {
    val backend = ZenlarelBackend()
    val server: StubServer = StubServer(listOf(backend)).start()
    val context: Context = RuntimeEnvironment.getApplication()
    val prefs = SharedPreferencesManager(context)

    init {
        prefs.save(SharedPreferencesManager.CLIENT_ID, "relay-android")
        prefs.save(SharedPreferencesManager.CLIENT_SECRET, "relay-secret")
    }

    /**
     * Signs in by phone with the OTP the server holds and registers; with a home place id, the
     * profile is completed (names, home address) as the profile screens save it. Answers the
     * profile, cached under USER.
     */
    fun signIn(phone: String, homePlaceId: String? = "place-rondebosch-common"): User {
        call<String> { LoginRepository(context).sendOTPViaSMS(phone, it) }
        call<String> { LoginRepository(context).getTokenWithOTPPhone(phone, backend.otps[phone]!!.code, it) }
        call<Boolean> { LoginRepository(context).register(it) }
        val user = call<User> { UserRepository(context).getProfile(it) }.data!!
        if (homePlaceId == null) return user
        user.firstName = "Thandi"
        user.lastName = "Mokoena"
        user.homeGooglePlaceId = homePlaceId
        val done = call<User> { UserRepository(context).updateProfile(user, null, it) }.data!!
        prefs.save(SharedPreferencesManager.USER_INFO_COMPLETED, true)
        return done
    }

    fun stop() = server.stop()

    class Answer<T> : NetworkResponseListener<T> {
        val done = CountDownLatch(1)
        var code = 0
        var data: T? = null
        var message: String? = null

        override fun success(code: Int, data: T) {
            this.code = code
            this.data = data
            done.countDown()
        }

        override fun failure(code: Int, errorMessage: String?) {
            this.code = code
            message = errorMessage
            done.countDown()
        }

        override fun notReached() {
            done.countDown()
        }

        override fun isLoading(isLoading: Boolean) {
        }
    }

    /** Makes a call and waits for its answer, letting the main looper run meanwhile. */
    fun <T> call(start: (NetworkResponseListener<T>) -> Unit): Answer<T> {
        val answer = Answer<T>()
        start(answer)
        waitFor { answer.done.count == 0L }
        return answer
    }

    companion object {
        /** Lets the main looper run until the condition holds (20 s at most). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 20000
            while (true) {
                ShadowLooper.idleMainLooper()
                if (condition()) break
                if (System.currentTimeMillis() > end) fail("timed out waiting")
                Thread.sleep(10)
            }
            ShadowLooper.idleMainLooper()
        }
    }
}
