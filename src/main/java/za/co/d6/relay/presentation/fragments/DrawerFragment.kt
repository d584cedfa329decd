/*
 * Builds the signed-in shell around the drawer's nav host. The toolbar is tied to its
 * NavController, with mainFragment as the only top-level destination, and the header is inflated
 * into navDrawer. The user from ProfileViewModel fills the header and replaces
 * CommunityHelper.communities, the shared list that other screens read. showCommunities then
 * rebuilds the community list and re-resolves MainViewModel.currentFilter against it. Tapping a
 * community writes currentFilter, which the home's tabs observe.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.ZohoLiveChat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.databinding.FragmentDrawerBinding
import za.co.d6.relay.databinding.HeaderMainDrawerBinding
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.utils.CommunityHelper
import za.co.d6.relay.utils.DebugHelper
import za.co.d6.relay.viewModels.MainViewModel
import za.co.d6.relay.viewModels.ProfileViewModel

/**
 * The signed-in shell: the toolbar and the drawer around nav_host_drawer_fragment, whose graph
 * starts at the home (MainFragment). The drawer shows the user, their communities (choosing one,
 * or all of them, sets the home's filter) and the menu rows.
 */
class DrawerFragment : BaseFragment(null) {

    /**
     * Shared at activity scope, so the currentFilter set here is the one the tabs observe. It is
     * lazy so it is fetched only once the fragment is attached.
     */
    private val mainViewModel: MainViewModel by lazy { getSharedViewModel<MainViewModel>() }
    private val profileViewModel: ProfileViewModel by lazy { getSharedViewModel<ProfileViewModel>() }
    private val spm: SharedPreferencesManager by inject()
    lateinit var binding: FragmentDrawerBinding
    lateinit var header: HeaderMainDrawerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDrawerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        val navController = Navigation.findNavController(view.findViewById(com.d6.aeecommunicator.R.id.nav_host_drawer_fragment))
        // Because only mainFragment is top level, the toolbar shows the drawer toggle at home and
        // an up arrow on every other screen.
        NavigationUI.setupWithNavController(
            binding.toolbar, navController,
            AppBarConfiguration.Builder(setOf(R.id.mainFragment)).setOpenableLayout(binding.drawerLayout).build()
        )

        // Inflated without attaching, then added as navDrawer's header view.
        header = HeaderMainDrawerBinding.inflate(layoutInflater, binding.navDrawer, false)
        binding.navDrawer.addHeaderView(header.root)
        // One listener, bound through the header's data binding, serves every menu row and tells
        // them apart by view id. Any tap, even one with an unmatched id, closes the drawer.
        header.listener = View.OnClickListener {
            when (it.id) {
                R.id.menu_manage_communities -> open(navController, R.id.communitySelectionFragment)
                R.id.menu_customise_channels -> open(navController, R.id.channelCustomisationFragment)
                R.id.menu_feedback -> AppRatingDialog.show(this, mainViewModel)
                R.id.menu_help -> {
                    ZohoLiveChat.Chat.show()
                    // Logged as contact_support with no parameters.
                    firebaseAnalytics.logEvent("contact_support", null)
                }
            }
            binding.drawerLayout.closeDrawers()
        }
        header.buttonViewAccount.setOnClickListener {
            open(navController, R.id.profileFragment)
            binding.drawerLayout.closeDrawers()
        }
        // versionName can be null, and is then shown as an empty string.
        header.textVersion.text = getString(R.string.version, requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName.orEmpty())
        header.textAndroid.text = getString(R.string.android_version, Build.VERSION.RELEASE)
        // A tap on the version text goes to DebugHelper's listener.
        header.textVersion.setOnClickListener(DebugHelper().getOnClickListener(requireActivity(), requireActivity() as AppActivity))
        header.listCommunities.layoutManager = LinearLayoutManager(requireContext())

        // Shows the stored mode, environment and custom app id, with default and prod when the
        // first two are unset.
        header.textModeEnv.text = getString(
            R.string.mode_env,
            spm.getValueString(SharedPreferencesManager.MODE, "default"),
            spm.getValueString(SharedPreferencesManager.ENV, "prod"),
            spm.getValueString(SharedPreferencesManager.CUSTOM_APP_ID)
        )

        // Only the present name parts are joined, so a first name with no last name shows alone,
        // with no trailing space.
        profileViewModel.user.observe(viewLifecycleOwner) { user ->
            header.textUserName.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
            // The user's communities become the app-wide list before the drawer list is rebuilt
            // from it.
            CommunityHelper.communities = user.communities
            showCommunities()
        }
        // Back home, the communities are those last loaded (the selection reloads the user after a join or leave).
        navController.addOnDestinationChangedListener { _, destination, _ -> if (destination.id == R.id.mainFragment) showCommunities() }
        profileViewModel.getUser()
    }

    /**
     * Called on each user load and each return home. Setting currentFilter notifies its observers
     * again, even with an equal community.
     */
    private fun showCommunities() {
        // A leading null stands for all communities and is labelled all_communities.
        header.listCommunities.adapter = CommunityAdapter(listOf(null) + CommunityHelper.communities)
        // The chosen community, as the server now describes it (null, all of them, if it's gone).
        mainViewModel.currentFilter.value = CommunityHelper.communities.firstOrNull { it.id == mainViewModel.currentFilter.value?.id }
    }

    private fun open(navController: NavController, destination: Int) {
        // Every menu destination uses the app's shared navOptions.
        navController.navigate(destination, null, RelayApplication.navOptions)
    }

    /** The user's communities, "All communities" (null) first; a tap filters the home by it. */
    private inner class CommunityAdapter(val communities: List<Community?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each row is the platform's simple_list_item_1, whose root is the TextView that is bound
         * below.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val community = communities[position]
            (holder.itemView as TextView).text = community?.name ?: getString(R.string.all_communities)
            holder.itemView.setOnClickListener {
                // Choosing the all-communities row sets the filter to null.
                mainViewModel.currentFilter.value = community
                binding.drawerLayout.closeDrawers()
            }
        }

        override fun getItemCount() = communities.size
    }
}
