package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentDrawerBinding

/**
 * The signed-in shell: the toolbar and the drawer around nav_host_drawer_fragment, whose graph
 * starts at the home (MainFragment).
 */
class DrawerFragment : BaseFragment(null) {

    lateinit var binding: FragmentDrawerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDrawerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        val navController = Navigation.findNavController(view.findViewById(com.d6.aeecommunicator.R.id.nav_host_drawer_fragment))
        NavigationUI.setupWithNavController(
            binding.toolbar, navController,
            AppBarConfiguration.Builder(setOf(R.id.mainFragment)).setOpenableLayout(binding.drawerLayout).build()
        )
    }
}
