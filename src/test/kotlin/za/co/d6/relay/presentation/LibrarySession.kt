package za.co.d6.relay.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import za.co.d6.relay.R
import za.co.d6.relay.RelayAppSession

/**
 * RelayAppSession with what the library's screen tests add: a user in the communities named, the
 * drawer's screens opened as its rows open them, and the texts a view shows.
 */
abstract class LibrarySession : RelayAppSession() {

    fun community(name: String) = backend.communities.values.first { it.name == name }

    fun signInTo(phone: String, vararg communities: String) = signIn(phone, "Sam", "Dlamini", *communities)

    /** Starts the app signed in, at the home, then goes on to the drawer's screen [destination] with [args]. */
    fun open(destination: Int, args: android.os.Bundle? = null) {
        start()
        idleUntil("the home") { shown<za.co.d6.relay.presentation.fragments.MainFragment>() != null }
        if (destination != R.id.mainFragment) drawer().navigate(destination, args)
        idle()
    }

    fun drawer() = Navigation.findNavController(activity, com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)

    /** The texts of the text views under [view], in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
