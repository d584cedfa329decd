/*
 * Builds the navigation action from the notice view to the album view. The action carries the
 * component's UUID as a Serializable under "component_id", and callers get it only through the
 * companion's factory.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import za.co.d6.relay.R
import java.util.UUID

/**
 * Safe Args' directions from ViewNoticeFragment (nav_graph_drawer), written by hand as the plugin
 * would.
 */
class ViewNoticeFragmentDirections private constructor() {

    /**
     * As a data class it gets equals by componentId, so two directions to the same component
     * compare equal.
     */
    private data class ActionViewNoticeFragmentViewAlbumFragment(val componentId: UUID) : NavDirections {
        override fun getActionId(): Int = R.id.action_viewNoticeFragment_viewAlbumFragment

        override fun getArguments(): Bundle = Bundle().apply { putSerializable("component_id", componentId) }
    }

    companion object {
        fun actionViewNoticeFragmentViewAlbumFragment(componentId: UUID): NavDirections =
            ActionViewNoticeFragmentViewAlbumFragment(componentId)
    }
}
