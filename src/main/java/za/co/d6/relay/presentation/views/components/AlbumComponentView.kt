/*
 * Renders an album component inside a notice: it shows the album name when one is present and
 * fills a horizontal staggered grid with the latest media and a more-count. It opens the album
 * screen for this component id in two ways. One is the click listener handed to the adapter. The
 * other is a tap on the whole view, and only that tap also logs a select-content analytics event.
 * The layout is inflated in init, so the views looked up in setNotice exist before it runs.
 */
package za.co.d6.relay.presentation.views.components

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.domain.models.components.AlbumComponent
import za.co.d6.relay.presentation.adapters.AlbumComponentAdapter
import za.co.d6.relay.presentation.fragments.ViewNoticeFragmentDirections

class AlbumComponentView(context: Context) : ComponentView(context) {

    var onViewListener: OnClickListener? = null
    var onRecordActionListener: OnClickListener? = null

    init {
        inflate(context, R.layout.component_album, this)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        // The cast throws ClassCastException if a different component type is passed; after it,
        // Kotlin smart-casts component for the rest of the method, including the lambdas.
        component as AlbumComponent

        // Visibility is set in both branches, so binding the view again always matches the current
        // name; a null name uses GONE so the label takes no space.
        component.albumName?.let {
            findViewById<TextView>(R.id.text_album_name).text = it
            findViewById<TextView>(R.id.text_album_name).visibility = View.VISIBLE
        } ?: run {
            findViewById<TextView>(R.id.text_album_name).visibility = View.GONE
        }

        // Two spans with HORIZONTAL orientation give two rows that scroll sideways.
        findViewById<RecyclerView>(R.id.grid_album).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        findViewById<RecyclerView>(R.id.grid_album).adapter = AlbumComponentAdapter(context, component.latestMedias, component.moreCount, View.OnClickListener {
            val action =
                ViewNoticeFragmentDirections.actionViewNoticeFragmentViewAlbumFragment(
                    componentId
                )
            // The cast to Activity throws if the view was created with a non-Activity context; the
            // nav controller is found by the drawer nav host id.
            Navigation.findNavController(
                context as Activity,
                com.d6.aeecommunicator.R.id.nav_host_drawer_fragment
            ).navigate(action, RelayApplication.navOptions)
        })

        // Both paths navigate to the same album fragment with the same arguments and nav options.
        setOnClickListener {

            val b = Bundle()
            b.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "album")
            b.putString(FirebaseAnalytics.Param.ITEM_ID, "$componentId")

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, b)

            val action =
                ViewNoticeFragmentDirections.actionViewNoticeFragmentViewAlbumFragment(
                    componentId
                )
            Navigation.findNavController(
                context as Activity,
                com.d6.aeecommunicator.R.id.nav_host_drawer_fragment
            ).navigate(action, RelayApplication.navOptions)
        }

    }

}
