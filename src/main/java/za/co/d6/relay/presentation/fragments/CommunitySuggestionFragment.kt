/*
 * Uses the same shared CommunitySelectionViewModel as the selection screen, so chosen is one set
 * across both screens. Suggestions are fetched when the view is created, with the loader shown.
 * The adapter reads suggestions and chosen live, and ticking a row shows the loader and calls join
 * or leave. The next update to suggestions, to chosen, or an error hides the loader.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentCommunitySuggestionBinding
import za.co.d6.relay.databinding.ListItemCommunitySelectionBinding
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.CommunitySelectionViewModel

/**
 * Communities suggested to the user: ticking one joins it, unticking leaves it. More communities
 * goes back to the search; Next returns home.
 */
class CommunitySuggestionFragment : BaseFragment("Community Suggestion") {

    private val viewModel: CommunitySelectionViewModel by sharedViewModel()
    private lateinit var binding: FragmentCommunitySuggestionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunitySuggestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonHelp.visibility = View.GONE
        // Pops to the previous screen, which is the selection screen when this one was opened from
        // its toolbar.
        binding.buttonMoreCommunities.setOnClickListener { NavHostFragment.findNavController(this).popBackStack() }
        // Opens a fresh main screen with refresh set, popping up to and including the existing
        // main screen.
        binding.buttonNext.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(
                R.id.mainFragment, Bundle().apply { putBoolean("refresh", true) },
                NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build()
            )
        }
        // Anonymous adapter that reads suggestions directly and is notified by the observers
        // below.
        val adapter = object : RecyclerView.Adapter<CommunityHolder>() {
            override fun getItemCount() = viewModel.suggestions.value.orEmpty().size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CommunityHolder(ListItemCommunitySelectionBinding.inflate(layoutInflater, parent, false))

            override fun onBindViewHolder(holder: CommunityHolder, position: Int) {
                // Non-null here, because the count is zero when suggestions is null.
                val community = viewModel.suggestions.value!![position]
                // Rows here are always enabled, and a row is ticked when chosen holds a community
                // with the same id.
                holder.bind(community, viewModel.chosen.value.orEmpty().any { it.id == community.id }, true) { checked ->
                    binding.loaderList.visibility = View.VISIBLE
                    if (checked) viewModel.join(community) else viewModel.leave(community)
                }
            }
        }
        binding.listCommunities.layoutManager = LinearLayoutManager(requireContext())
        binding.listCommunities.adapter = adapter
        viewModel.suggestions.observe(viewLifecycleOwner) {
            binding.loaderList.visibility = View.GONE
            binding.containerEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
        }
        // A finished join or leave updates chosen, which rebinds the boxes to the new membership.
        viewModel.chosen.observe(viewLifecycleOwner) {
            binding.loaderList.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.loaderList.visibility = View.GONE
                (requireActivity() as AppActivity).showGeneralMessage(it)
                // Cleared so the message is shown only once.
                viewModel.errorMessage.value = null
            }
        }
        // Shown before the request; the suggestions observer hides it again.
        binding.loaderList.visibility = View.VISIBLE
        viewModel.getSuggestions()
    }
}
