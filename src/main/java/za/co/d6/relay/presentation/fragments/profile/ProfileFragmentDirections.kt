/*
 * Gives ProfileFragment's three argument-free navigation actions: update phone number, update
 * email and log out. Each factory wraps its action id in ActionOnlyNavDirections, so its arguments
 * bundle is empty and only the id tells the actions apart.
 */
package za.co.d6.relay.presentation.fragments.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import za.co.d6.relay.R

/**
 * Safe Args' directions from ProfileFragment (nav_graph_drawer), written by hand as the plugin
 * would.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionProfileFragmentToUpdatePhoneNumberFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_updatePhoneNumberFragment)

        fun actionProfileFragmentToUpdateEmailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_updateEmailFragment)

        fun actionProfileFragmentToLogoutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_logoutFragment)
    }
}
