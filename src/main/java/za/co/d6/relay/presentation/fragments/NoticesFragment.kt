/*
 * Lists notices for the community in MainViewModel.currentFilter through the shared
 * NoticeViewModel. Two observers watch the filter. One requests the ad placement with that
 * community's keywords and reloads the notices. The other shows the compose button only where
 * composing is allowed. When no filter value has been set, both are done once directly. Pull to
 * refresh reloads with the current filter, and a tapped notice opens by its id.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.databinding.FragmentNoticesBinding
import za.co.d6.relay.domain.models.Notice
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.adapters.NoticeAdapter
import za.co.d6.relay.utils.CommunityHelper
import za.co.d6.relay.viewModels.MainViewModel
import za.co.d6.relay.viewModels.NoticeViewModel

/**
 * The notices tab (nav_notices): the chosen community's notices, newest first, pull to refresh,
 * the sponsor's ad zone on top, and the search action that MainFragment handles.
 */
class NoticesFragment : BaseFragment("Notices") {

    private val mainViewModel: MainViewModel by sharedViewModel()
    private val viewModel: NoticeViewModel by sharedViewModel()
    private lateinit var binding: FragmentNoticesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed so that onCreateOptionsMenu is called and the search item appears.
        setHasOptionsMenu(true)
        binding = FragmentNoticesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = NoticeAdapter { openNotice(it.tag as Notice) }
        binding.listNotices.layoutManager = LinearLayoutManager(requireContext())
        binding.listNotices.adapter = adapter
        // Reloads with whatever community is currently chosen, or null for all.
        binding.refresh.setOnRefreshListener { viewModel.listNotices(mainViewModel.currentFilter.value) }

        viewModel.notices.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            // A null result shows as an empty list with the empty notice.
            adapter.notices = it.orEmpty()
            binding.containerEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            it?.let { message -> (activity as AppActivity).showGeneralToast(message) }
            viewModel.errorMessage.value = null
        }
        mainViewModel.currentFilter.observe(viewLifecycleOwner) {
            // The ad keywords come from the chosen community. With all communities shown, there
            // are none.
            binding.adSponsorTopAll.requestPlacement(requireActivity(), R.integer.adyo_zone_notices, it?.adsMobileKeywords)
            viewModel.listNotices(it)
        }
        // The observers run only after a value has been set, so with no community the ad and the
        // first load are requested here.
        if (mainViewModel.currentFilter.value == null) {
            binding.adSponsorTopAll.requestPlacement(requireActivity(), R.integer.adyo_zone_notices, null)
            viewModel.listNotices(null)
        }
        // A community admin (a channel they may post to) writes a new notice.
        binding.buttonCompose.text = getString(R.string.compose)
        binding.buttonCompose.setOnClickListener {
            Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment).navigate(R.id.composeContentFragment)
        }
        // With all communities shown, one community that allows composing is enough to show the
        // button.
        mainViewModel.currentFilter.observe(viewLifecycleOwner) { community ->
            val admin = (community?.let { listOf(it) } ?: CommunityHelper.communities).any { it.canComposeNotice }
            binding.buttonCompose.visibility = if (admin) View.VISIBLE else View.GONE
        }
        if (mainViewModel.currentFilter.value == null) binding.buttonCompose.visibility = if (CommunityHelper.communities.any { it.canComposeNotice }) View.VISIBLE else View.GONE
    }

    private fun openNotice(notice: Notice) {
        // Passes only the notice's id, under notice_id, with the shared navOptions.
        Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)
            .navigate(R.id.viewNoticeFragment, Bundle().apply { putSerializable("notice_id", notice.id) }, RelayApplication.navOptions)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
    }
}
