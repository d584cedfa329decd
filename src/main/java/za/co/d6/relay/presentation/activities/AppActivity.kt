package za.co.d6.relay.presentation.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import za.co.d6.relay.R
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.databinding.ViewSplashBinding
import za.co.d6.relay.domain.models.BlockMessage
import za.co.d6.relay.utils.DebugHelper
import za.co.d6.relay.viewModels.MainViewModel
import java.util.Locale

/**
 * The launcher activity: hosts the app's navigation host, com.d6.aeecommunicator.R.id.nav_host_app_fragment.
 */
class AppActivity : AppCompatActivity(), DebugHelper.OnDebugOptionSelectListener {

    /**
     * A screen that handles the back key itself; true when it did.
     */
    interface IOnBackPressed {
        fun onBackPressed(): Boolean
    }

    private val spm: SharedPreferencesManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        applyLanguage()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        checkBlocked()
    }

    /**
     * Asks whether this version may still be used; a blocked one shows the message and its
     * action (the app's store page) in place of the app, and goes no further.
     */
    private fun checkBlocked() {
        val mainViewModel: MainViewModel = getViewModel()
        mainViewModel.blockMessage.observe(this) { message ->
            if (message?.blocked != true) return@observe
            val splash = ViewSplashBinding.inflate(layoutInflater)
            splash.textTitle.text = message.title
            splash.textBody.text = message.message
            splash.buttonAction.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
            supportFragmentManager.findFragmentById(com.d6.aeecommunicator.R.id.nav_host_app_fragment)?.let {
                supportFragmentManager.beginTransaction().remove(it).commitNow()
            }
            setContentView(splash.root)
        }
        mainViewModel.getBlockedMessage(packageManager.getPackageInfo(packageName, 0).versionName.orEmpty())
    }

    /** The language the debug menu chose (APP_LANGUAGE), when one is stored. */
    private fun applyLanguage() {
        val lang = spm.getValueString(SharedPreferencesManager.APP_LANGUAGE, "")
        if (lang.isEmpty()) return
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun onBackPressed() {
        val handler = shown(supportFragmentManager.fragments).firstOrNull { it is IOnBackPressed } as IOnBackPressed?
        if (handler?.onBackPressed() != true) super.onBackPressed()
    }

    private fun shown(fragments: List<Fragment>): List<Fragment> =
        fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }

    fun showGeneralToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun showGeneralMessage(message: String) {
        showGeneralMessage(null, message)
    }

    fun showGeneralMessage(title: String?, message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .show()
    }

    fun onLoadingStart() {
        findViewById<View>(R.id.loader).visibility = View.VISIBLE
    }

    fun onLoadingStop() {
        findViewById<View>(R.id.loader).visibility = View.GONE
    }

    /**
     * Forgets the signed-in user on this device and returns to sign-in; the activity stays, so
     * calls already started (the installation's unlink) still finish.
     */
    fun logout(sessionExpired: Boolean) {
        listOf(
            SharedPreferencesManager.ACCESS_TOKEN, SharedPreferencesManager.USER,
            SharedPreferencesManager.PHONE_NUMBER, SharedPreferencesManager.USER_DETAILS_REQUIRED
        ).forEach { spm.removeValue(it) }
        if (sessionExpired) showGeneralToast(getString(R.string.session_expired))
        val navController = Navigation.findNavController(this, com.d6.aeecommunicator.R.id.nav_host_app_fragment)
        navController.navigate(
            R.id.loginFragment, null,
            NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()
        )
    }

    /** Starts the app again from the launcher activity, with a fresh state. */
    fun relaunchApp() {
        startActivity(Intent(this, AppActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /** The debug menu's test of the screen a blocked app version shows. */
    override fun onBlockScreenTest() {
        getViewModel<MainViewModel>().blockMessage.value =
            BlockMessage(true, getString(R.string.block_test_title), getString(R.string.block_test_message))
    }

    /** The setting is kept by DebugHelper; nothing in the code says what it changes, so nothing reads it (README). */
    override fun onDebugPushNotifications(debug: Boolean) {
    }
}
