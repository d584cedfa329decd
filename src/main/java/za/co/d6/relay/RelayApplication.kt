/*
 * Sets up services for the whole process when the app starts. It starts a chat SDK on the main
 * thread and then Koin with the data and app modules. A background thread then sets up payments
 * and Bugsnag error reporting. The class can stop and restart Koin on request. Its companion gives
 * one NavOptions setup for navigation: default enter, exit and pop animations, and single-top
 * launches.
 */
package za.co.d6.relay

import android.app.Application
import androidx.navigation.NavOptions
import com.bugsnag.android.Bugsnag
import com.zoho.salesiqembed.ZohoSalesIQ
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import za.co.d6.relay.data.di.dataModule
import za.co.d6.relay.di.appModule
import za.co.evberia.pay.sdk.EvberiaPay
import za.co.evberia.pay.sdk.models.ClientInformation

class RelayApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ZohoSalesIQ.init(
            this,
            getString(R.string.zoho_app_key),
            getString(R.string.zoho_access_key)
        )

        // Koin
        startKoin {
            androidContext(this@RelayApplication)
        }
        // Modules are loaded after startKoin because loadKoinModules needs a running Koin context.
        // The startKoin() method below passes the same two modules inside the start block instead.
        loadKoinModules(listOf(dataModule, appModule))

        //start SDK setup in background
        Thread {
            // This runs off the main thread, so onCreate returns before these SDKs are ready. Code
            // that uses EvberiaPay or Bugsnag early can run before their init calls finish.
            ZohoSalesIQ.showLauncher(false)
            EvberiaPay.init(
                ClientInformation(
                    "YOUR_EVBERIA_CLIENT_ID",
                    "YOUR_EVBERIA_CLIENT_SECRET"
                ), applicationContext
            )
            Bugsnag.start(this)
        }.start()


    }

    fun doStopKoin() {
        stopKoin()
    }

    /**
     * Koin refuses a second start while one is running, so doStopKoin must run before this method.
     */
    fun startKoin() {
        startKoin {
            androidContext(this@RelayApplication)
            modules(listOf(dataModule, appModule))
        }
    }
    companion object {
        @get:JvmName("navOptions")
        val navOptions: NavOptions get() = getNavOptions()

        fun getNavOptions(): NavOptions {
            return NavOptions.Builder()
                .setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                .setLaunchSingleTop(true)
                .build()
        }

    }
}
