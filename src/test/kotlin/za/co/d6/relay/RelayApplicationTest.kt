/*
 * Robolectric test of the app's start. Robolectric creates the RelayApplication before the test
 * body runs, so Koin must already resolve SharedPreferencesManager. The test then checks that the
 * package's launch intent names AppActivity, and drives that activity through setup to RESUMED
 * with its navigation host in place.
 */
package za.co.d6.relay

import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity

@RunWith(RobolectricTestRunner::class)
class RelayApplicationTest {

    /**
     * Koin's global context outlives each test; stopping it lets the next test's application start
     * Koin afresh.
     */
    @After
    fun stopDi() {
        stopKoin()
    }

    @Test
    fun startsWithKoinAndResumesTheLauncher() {
        val app = RuntimeEnvironment.getApplication() as RelayApplication
        assertNotNull(GlobalContext.get().get<SharedPreferencesManager>())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AppActivity::class.java.name, launch.component!!.className)
        // use closes the controller once the checks inside end.
        Robolectric.buildActivity(AppActivity::class.java, launch).setup().use {
            assertEquals(Lifecycle.State.RESUMED, it.get().lifecycle.currentState)
            assertNotNull(it.get().findViewById(com.d6.aeecommunicator.R.id.nav_host_app_fragment))
        }
    }
}
