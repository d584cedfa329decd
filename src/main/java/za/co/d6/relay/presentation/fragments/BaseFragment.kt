package za.co.d6.relay.presentation.fragments

import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject

/**
 * The base of the app's screens: the analytics instance, and the screen's name logged each time it
 * shows (a null name logs nothing).
 */
open class BaseFragment(private val screenName: String?) : Fragment() {

    val firebaseAnalytics: FirebaseAnalytics by inject()

    override fun onResume() {
        super.onResume()
        screenName?.let { firebaseAnalytics.setCurrentScreen(requireActivity(), it, null) }
    }
}
