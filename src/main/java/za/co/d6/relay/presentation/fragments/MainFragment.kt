/*
 * Hosts the main screen: a bottom navigation bar whose tabs drive a nested nav host, plus the
 * search action, back handling and community subscription dialogs. Four view models are shared
 * through the parent fragment, and their LiveData drives the UI. The `refresh` flag comes from
 * fragment arguments or a subscription change, and it resets the tabs and clears every shared view
 * model. The `currentFilter` community decides which tabs are visible, whether the bar shows at
 * all, and the toolbar title. The `communitySubscriptionUpdates` list pops one dialog per pending
 * update; each dialog can acknowledge or leave the community.
 */
package za.co.d6.relay.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.domain.models.CommunitySubscriptionUpdate
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.utils.CommunityHelper
import za.co.d6.relay.viewModels.EventViewModel
import za.co.d6.relay.viewModels.FileViewModel
import za.co.d6.relay.viewModels.MainViewModel
import za.co.d6.relay.viewModels.MediaViewModel
import java.util.UUID

/**
 * Implements AppActivity.IOnBackPressed so the activity can hand back presses to this fragment
 * first.
 */
class MainFragment :
    BaseFragment(null),
    AppActivity.IOnBackPressed {

    /**
     * Each view model is resolved lazily from the parent fragment's scope, so other fragments
     * under that parent get the same instances, including the state that `refresh` clears.
     */
    val mainViewModel by lazy { requireParentFragment().getSharedViewModel<MainViewModel>() }
    val eventViewModel by lazy { requireParentFragment().getSharedViewModel<EventViewModel>() }
    val fileViewModel by lazy { requireParentFragment().getSharedViewModel<FileViewModel>() }
    val mediaViewModel by lazy { requireParentFragment().getSharedViewModel<MediaViewModel>() }

    private val spm: SharedPreferencesManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so onOptionsItemSelected receives the search action.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The optional tabs start hidden until the currentFilter observer sets their visibility
        // from the community's feature flags.
        view.findViewById<BottomNavigationView>(R.id.nav_main).menu.findItem(R.id.nav_events).isVisible = false
        view.findViewById<BottomNavigationView>(R.id.nav_main).menu.findItem(R.id.nav_resources).isVisible = false
        view.findViewById<BottomNavigationView>(R.id.nav_main).menu.findItem(R.id.nav_gallery).isVisible = false

        // Starts the load whose result arrives through the communitySubscriptionUpdates observer
        // further down.
        mainViewModel.getCommunitySubscriptionUpdates()

        // The argument is copied only when refresh is explicitly false, so a null value is left
        // alone. getBoolean returns false for a missing key, which posts false.
        if (mainViewModel.refresh.value == false) {
            mainViewModel.refresh.postValue(arguments?.getBoolean("refresh"))
        }

        // A subscription change forces a refresh only when it concerns the community being
        // filtered on. UUID.fromString throws if community_id is not a valid UUID.
        if (arguments?.getBoolean("community_subscription_change") == true) {
            arguments?.getString("community_id")?.let {
                if (UUID.fromString(it) == mainViewModel.currentFilter.value?.id) {
                    mainViewModel.refresh.postValue(true)
                }
            }
        }

        // This binds the bar to the nested nav host. The listener set next replaces the
        // item-selection handling, so every tab tap goes through that `when`.
        view.findViewById<BottomNavigationView>(R.id.nav_main)
            .setupWithNavController(Navigation.findNavController(view.findViewById<View>(R.id.nav_host_main_fragment)))

        view.findViewById<BottomNavigationView>(R.id.nav_main).setOnItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_notices -> {
                    Navigation
                        .findNavController(view.findViewById<View>(R.id.nav_host_main_fragment))
                        .navigate(R.id.nav_notices)
                    true
                }
                R.id.nav_events -> {
                    // A stored CALENDAR_OPTION of 0 opens nav_events. Any other value, e.g. 1,
                    // opens nav_events_v2.
                    if (spm.getValueInt(SharedPreferencesManager.CALENDAR_OPTION) == 0) {
                        Navigation
                            .findNavController(view.findViewById<View>(R.id.nav_host_main_fragment))
                            .navigate(R.id.nav_events)
                    } else {
                        Navigation
                            .findNavController(view.findViewById<View>(R.id.nav_host_main_fragment))
                            .navigate(R.id.nav_events_v2)
                    }
                    true
                }
                R.id.nav_resources -> {
                    Navigation
                        .findNavController(view.findViewById<View>(R.id.nav_host_main_fragment))
                        .navigate(R.id.nav_resources)
                    true
                }
                R.id.nav_gallery -> {
                    Navigation
                        .findNavController(view.findViewById<View>(R.id.nav_host_main_fragment))
                        .navigate(R.id.nav_gallery)
                    true
                }
                else -> false
            }
        }

        // Any error message only stops the activity's loading indicator; the message itself is not
        // shown here.
        mainViewModel.errorMessage.observe(viewLifecycleOwner) {
            (activity as AppActivity).onLoadingStop()
        }

        // On true, the bar goes back to Notices and all four view models are cleared. Posting
        // false afterwards makes the observer run once more as a no-op, so the reset happens once
        // per request.
        mainViewModel.refresh.observe(viewLifecycleOwner) {
            if (it) {
                view.findViewById<BottomNavigationView>(R.id.nav_main).selectedItemId = R.id.nav_notices
                eventViewModel.clear()
                fileViewModel.clear()
                mediaViewModel.clear()
                mainViewModel.clear()
                mainViewModel.refresh.postValue(false)
            }
        }

        // Null or empty lists are ignored.
        mainViewModel.communitySubscriptionUpdates.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                showUpdateDialog(it)
            }
        }

        mainViewModel.currentFilter.observe(viewLifecycleOwner) {
            // A null filter means no single community is selected, so visibility falls back to
            // CommunityHelper. Otherwise the community's own feature flags decide.
            view.findViewById<BottomNavigationView>(R.id.nav_main).menu.findItem(R.id.nav_events).isVisible = it?.featureCalendarEnabled
                ?: CommunityHelper.shouldShowEvents()
            view.findViewById<BottomNavigationView>(R.id.nav_main).menu.findItem(R.id.nav_resources).isVisible = it?.featureResourcesEnabled
                ?: CommunityHelper.shouldShowResources()
            view.findViewById<BottomNavigationView>(R.id.nav_main).menu.findItem(R.id.nav_gallery).isVisible = it?.featureGalleryEnabled
                ?: CommunityHelper.shouldShowGallery()

            // Whenever the bar is hidden, Notices is selected so the user is not left on a tab
            // they can no longer leave.
            if (it == null) {
                if (CommunityHelper.shouldEnableNavBar()) {
                    view.findViewById<BottomNavigationView>(R.id.nav_main).visibility = View.VISIBLE
                } else {
                    view.findViewById<BottomNavigationView>(R.id.nav_main).visibility = View.GONE
                    view.findViewById<BottomNavigationView>(R.id.nav_main).selectedItemId = R.id.nav_notices
                }
            } else {
                // For example, a community with calendar, resources and gallery all false hides
                // the bar. A community with only the gallery enabled keeps it visible.
                if (!it.featureCalendarEnabled && !it.featureResourcesEnabled && !it.featureGalleryEnabled) {
                    view.findViewById<BottomNavigationView>(R.id.nav_main).visibility = View.GONE
                    view.findViewById<BottomNavigationView>(R.id.nav_main).selectedItemId = R.id.nav_notices
                } else {
                    view.findViewById<BottomNavigationView>(R.id.nav_main).visibility = View.VISIBLE
                }
            }

            (requireActivity() as AppActivity).supportActionBar?.title = it?.name ?: getString(R.string.all_communities)
        }
    }

    /**
     * Search navigates on the activity's drawer nav host rather than the nested one, using the
     * app-wide nav options.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_search) {
            val navOption = MainFragmentDirections.actionMainFragmentToSearchFragment()
            Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)
                .navigate(navOption, RelayApplication.navOptions)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // Closes an open drawer; else sends the app to the home screen instead of navigating back.
    override fun onBackPressed(): Boolean {
        // Assumes the activity layout contains drawer_layout; findViewById would return null
        // otherwise. Both paths return true, so back is always consumed here.
        val drawer = requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers()
            return true
        }
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startMain)
        return true
    }

    /**
     * Builds and shows a separate dialog for every update, so several pending updates open several
     * dialogs at once.
     */
    private fun showUpdateDialog(it: List<CommunitySubscriptionUpdate>) {
        it.forEach { update ->
            val view = layoutInflater.inflate(R.layout.dialog_community_subscription, null, false)
            val communityImage = view.findViewById<ImageView>(R.id.image_community_logo)
            val communityName = view.findViewById<TextView>(com.d6.aeecommunicator.R.id.text_community_name)
            val title = view.findViewById<TextView>(com.d6.aeecommunicator.R.id.text_title)

            Glide.with(requireContext()).load(update.communityImage).into(communityImage)
            communityName.text = update.communityName
            title.text = if (update.isSubscription) getString(R.string.community_added) else getString(R.string.community_removed)

            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
                .setView(view)
                .setPositiveButton(
                    getString(R.string.ok)
                ) { _, _ ->
                    mainViewModel.deleteCommunitySubscriptionUpdates(update.id)
                }

            // Only additions get a Leave button. It unsubscribes, deletes the update and
            // relaunches the app, and it throws if communityId is null.
            if (update.isSubscription) {
                dialogBuilder.setNegativeButton(
                    getString(R.string.leave),
                ) { _, _ ->
                    mainViewModel.unsubscribeCommunity(update.communityId!!)
                    mainViewModel.deleteCommunitySubscriptionUpdates(update.id)
                    (requireActivity() as AppActivity).relaunchApp()
                }
            }

            dialogBuilder.show()
        }
    }
}
