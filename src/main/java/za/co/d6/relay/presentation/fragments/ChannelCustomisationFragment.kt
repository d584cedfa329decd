/*
 * Drives a shared ChannelCustomisationViewModel. Choosing a community in the spinner sets
 * selectedCommunity and requests its channels. The view model publishes filteredChannels, which
 * the list adapter reads directly on every bind. Typing a search sets searchTerm and reruns
 * filterChannels on the channels already loaded. Ticking a box swaps it for a progress bar until
 * the next filteredChannels update rebinds the row.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentChannelCustomisationBinding
import za.co.d6.relay.databinding.ListItemChannelSelectionBinding
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.ChannelCustomisationViewModel

/**
 * The channels of one of the user's communities, filtered by the term typed in the toolbar's
 * search; ticking a channel follows it, unticking stops following it.
 */
class ChannelCustomisationFragment : BaseFragment("Channel Customisation") {

    /**
     * Koin's sharedViewModel scopes this to the activity, so its state outlives this fragment's
     * view.
     */
    private val viewModel: ChannelCustomisationViewModel by sharedViewModel()
    private lateinit var binding: FragmentChannelCustomisationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this, onCreateOptionsMenu is not called and the search field never appears.
        setHasOptionsMenu(true)
        binding = FragmentChannelCustomisationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_search, menu)
        (menu.findItem(R.id.action_search_channels).actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting behaves exactly like typing.
            override fun onQueryTextSubmit(query: String?) = onQueryTextChange(query)

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.searchTerm.value = newText
                // Refilters the current channel list with the new term without fetching again.
                viewModel.filterChannels(viewModel.channels.value)
                return true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter holds no list of its own. Its count and rows come from filteredChannels each
        // time, so it must be notified after that LiveData changes.
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = viewModel.filteredChannels.value.orEmpty().size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ListItemChannelSelectionBinding.inflate(layoutInflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Non-null here, because getItemCount returns zero when the value is null.
                val channel = viewModel.filteredChannels.value!![position]
                val row = ListItemChannelSelectionBinding.bind(holder.itemView)
                row.textChannelName.text = channel.name
                row.icLock.visibility = View.GONE
                row.progressBar.visibility = View.GONE
                row.checkbox.visibility = View.VISIBLE
                // The old listener is removed before the checked state is set, so rebinding a
                // recycled row does not fire subscribe or unsubscribe.
                row.checkbox.setOnCheckedChangeListener(null)
                row.checkbox.isChecked = channel.isSubscribed
                row.checkbox.setOnCheckedChangeListener { _, checked ->
                    row.checkbox.visibility = View.INVISIBLE
                    row.progressBar.visibility = View.VISIBLE
                    if (checked) viewModel.subscribeChannel(channel.id) else viewModel.unsubscribeChannel(channel.id)
                }
            }
        }
        binding.listChannels.layoutManager = LinearLayoutManager(requireContext())
        binding.listChannels.adapter = adapter
        // Pull to refresh reloads the selected community's channels and does nothing when no
        // community is selected.
        binding.refresh.setOnRefreshListener { viewModel.selectedCommunity.value?.let { viewModel.getChannelsForCommunity(it.id) } }

        // The spinner's positions match the communities list one to one, which onItemSelected
        // relies on.
        viewModel.communities.observe(viewLifecycleOwner) { communities ->
            binding.spinnerCommunities.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                communities.orEmpty().map { it.name })
        }
        binding.spinnerCommunities.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // getOrNull ignores a position outside the current list.
                val community = viewModel.communities.value.orEmpty().getOrNull(position) ?: return
                viewModel.selectedCommunity.value = community
                binding.refresh.isRefreshing = true
                viewModel.getChannelsForCommunity(community.id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Each new filtered list stops the refresh indicator and rebinds every row. This also
        // brings back checkboxes hidden while a subscribe or unsubscribe was pending.
        viewModel.filteredChannels.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            binding.containerEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.refresh.isRefreshing = false
                (requireActivity() as AppActivity).showGeneralToast(it)
                // Cleared after showing, so re-observing does not repeat the toast.
                viewModel.errorMessage.value = null
            }
        }
        // Clears any term left in the shared view model, since a newly created search field starts
        // empty.
        viewModel.searchTerm.value = null
        viewModel.getCommunities()
    }
}
