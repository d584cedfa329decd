/*
 * Uses the CommunitySelectionViewModel shared with the suggestions screen. Each search combines
 * name with the country and region spinners, and the view model publishes communities in response.
 * The result adapter reads communities, chosen and requested live from the view model. chosen is
 * also drawn as a removable strip in sectionBottom. Done calls sync, and when synced turns true
 * the screen opens a fresh main screen with refresh set, popping up to and including the old one.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.SearchView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentCommunitySelectionBinding
import za.co.d6.relay.databinding.ListItemCommunitySelectionBinding
import za.co.d6.relay.databinding.ListItemCommunitySubscriptionCartBinding
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.utils.GlideApp
import za.co.d6.relay.viewModels.CommunitySelectionViewModel

/**
 * Finding communities by name (the toolbar's search), country and region, choosing them into the
 * set shown below, and making that set the user's own with Done; an invite-only community is
 * asked to join instead. The toolbar also opens the suggestions.
 */
class CommunitySelectionFragment : BaseFragment("Community Selection") {

    private val viewModel: CommunitySelectionViewModel by sharedViewModel()
    private lateinit var binding: FragmentCommunitySelectionBinding
    /**
     * The committed search term. It is set on submit and cleared when the field is emptied; null
     * means no name filter.
     */
    private var name: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunitySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countryCodePicker.visibility = View.GONE
        binding.toolbar.inflateMenu(R.menu.menu_community_selection)
        (binding.toolbar.menu.findItem(R.id.action_search_communities).actionView as SearchView).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    name = query
                    search()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Emptying the field only forgets the term. The next search, from a spinner,
                    // pull to refresh or submit, runs without a name. Returning false leaves the
                    // text change to the SearchView itself.
                    if (newText.isNullOrEmpty()) name = null
                    return false
                }
            })
        binding.toolbar.setOnMenuItemClickListener {
            // Only the suggestions item is handled here; any other item returns false.
            if (it.itemId != R.id.action_suggestions) return@setOnMenuItemClickListener false
            NavHostFragment.findNavController(this).navigate(R.id.communitySuggestionFragment)
            true
        }
        val adapter = ResultAdapter()
        binding.listCommunities.layoutManager = LinearLayoutManager(requireContext())
        binding.listCommunities.adapter = adapter
        binding.refresh.setOnRefreshListener { search() }
        binding.buttonDone.setOnClickListener { viewModel.sync() }

        // Position 0 is the all-countries entry, so the country at list index i sits at spinner
        // position i + 1.
        viewModel.countries.observe(viewLifecycleOwner) { countries ->
            binding.spinnerCountry.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                listOf(getString(R.string.all_countries)) + countries.map { it.name })
        }
        binding.spinnerCountry.onItemSelectedListener = selected { position ->
            val regions = viewModel.countries.value.orEmpty().getOrNull(position - 1)?.regions.orEmpty()
            binding.spinnerRegion.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                listOf(getString(R.string.all_regions)) + regions.map { it.name })
            search()
        }
        binding.spinnerRegion.onItemSelectedListener = selected { search() }
        // New results stop the refresh indicator and redraw the rows. An empty list shows the
        // empty view.
        viewModel.communities.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            adapter.notifyDataSetChanged()
            binding.containerEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        // requested affects both the checkbox and the name text, so every row rebinds.
        viewModel.requested.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.chosen.observe(viewLifecycleOwner) { chosen ->
            adapter.notifyDataSetChanged()
            // The strip is rebuilt from scratch on each change, with one row inflated and attached
            // for each chosen community.
            binding.sectionBottom.removeAllViews()
            chosen.forEach { community ->
                val row = ListItemCommunitySubscriptionCartBinding.inflate(layoutInflater, binding.sectionBottom, true)
                row.textCommunityName.text = community.name
                row.icLock.visibility = if (community.inviteOnly) View.VISIBLE else View.GONE
                GlideApp.with(requireContext()).load(community.image).into(row.imageCommunity)
                // Removing a community updates chosen, which rebuilds this strip and rebinds the
                // result checkboxes.
                row.buttonRemove.setOnClickListener { viewModel.remove(community) }
            }
        }
        // synced is a one-shot flag. It is reset to null before navigating, so the observer does
        // not navigate again on a later emission.
        viewModel.synced.observe(viewLifecycleOwner) {
            if (it != true) return@observe
            viewModel.synced.value = null
            NavHostFragment.findNavController(this).navigate(
                R.id.mainFragment, Bundle().apply { putBoolean("refresh", true) },
                NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build()
            )
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.refresh.isRefreshing = false
                (requireActivity() as AppActivity).showGeneralMessage(it)
                viewModel.errorMessage.value = null
            }
        }
        viewModel.load()
    }

    private fun search() {
        // Spinner position 0 means all, so subtracting one gives the list index. For example,
        // country position 3 is countries[2], while position 0 gives null and no country limit.
        val country = viewModel.countries.value.orEmpty().getOrNull(binding.spinnerCountry.selectedItemPosition - 1)
        // The region is looked up only within the chosen country, so a null country always gives a
        // null region.
        val region = country?.regions?.getOrNull(binding.spinnerRegion.selectedItemPosition - 1)
        viewModel.search(name, country?.code, region?.id)
    }

    /**
     * Wraps a lambda as a spinner listener; clearing the selection does nothing.
     */
    private fun selected(block: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = block(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private inner class ResultAdapter : RecyclerView.Adapter<CommunityHolder>() {
        /**
         * Reads the view model's current results directly and relies on the observers above to
         * notify it.
         */
        override fun getItemCount() = viewModel.communities.value.orEmpty().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CommunityHolder(ListItemCommunitySelectionBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: CommunityHolder, position: Int) {
            val community = viewModel.communities.value!![position]
            // requested holds community ids. A requested community shows ticked and disabled,
            // while any other is ticked when chosen contains a community with the same id.
            val requested = community.id in viewModel.requested.value.orEmpty()
            holder.bind(community, viewModel.chosen.value.orEmpty().any { it.id == community.id } || requested, !requested) { checked ->
                if (checked) viewModel.choose(community) else viewModel.remove(community)
            }
            // Runs after bind has written the plain name, so the requested wording wins.
            if (requested) holder.binding.textCommunityName.text = getString(R.string.community_requested, community.name)
        }
    }
}

/** A community row with its check box, shared by the selection and the suggestions. */
class CommunityHolder(val binding: ListItemCommunitySelectionBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The caller decides checked and enabled. The old listener is cleared before isChecked is set,
     * so onChecked fires only for user changes, not for rebinds.
     */
    fun bind(community: Community, checked: Boolean, enabled: Boolean, onChecked: (Boolean) -> Unit) {
        binding.progressBar.visibility = View.GONE
        binding.textCommunityName.text = community.name
        binding.icLock.visibility = if (community.inviteOnly) View.VISIBLE else View.GONE
        GlideApp.with(binding.root.context).load(community.image).into(binding.imageCommunity)
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = checked
        binding.checkbox.isEnabled = enabled
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> onChecked(isChecked) }
    }
}
