/*
 * Builds the NavDirections for MainFragment's two actions: search, which carries no arguments, and
 * viewing an event, which carries its id and the Event itself.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.Event
import java.util.UUID

/**
 * Safe Args' directions from MainFragment (nav_graph_drawer), written by hand as the plugin would.
 */
class MainFragmentDirections private constructor() {

    private data class ActionMainFragmentToViewEventFragment(val eventId: UUID, val event: Event) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_viewEventFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // The keys event_id and event must match the argument names the destination reads.
            // Both values are stored as Serializable.
            putSerializable("event_id", eventId)
            putSerializable("event", event)
        }
    }

    companion object {
        fun actionMainFragmentToSearchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_searchFragment)

        fun actionMainFragmentToViewEventFragment(eventId: UUID, event: Event): NavDirections =
            ActionMainFragmentToViewEventFragment(eventId, event)
    }
}
