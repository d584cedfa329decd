/*
 * Runs searches through the activity-shared NoticeViewModel and shows its searchResults in a
 * swipe-to-refresh list. The toolbar's SearchView, built in onCreateOptionsMenu, stores the
 * submitted text in query and starts the search, and a pull-to-refresh repeats it with that text.
 * searchResults is cleared each time the view is created, so null means no search yet, while an
 * empty list means nothing matched. Tapping a row opens viewNoticeFragment in the drawer's
 * navigation host.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.databinding.FragmentSearchBinding
import za.co.d6.relay.domain.models.Notice
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.adapters.NoticeAdapter
import za.co.d6.relay.viewModels.NoticeViewModel

/**
 * Notices matching a typed text, opened from the home's search action; the text is typed in the
 * toolbar's search field.
 */
class SearchFragment : BaseFragment("Search") {

    private val viewModel: NoticeViewModel by sharedViewModel()
    private lateinit var binding: FragmentSearchBinding
    /**
     * The last submitted text. It is null until the first submit, so a pull-to-refresh before then
     * only stops the spinner.
     */
    private var query: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row's tag holds its Notice, and the notice's id is passed on as the notice_id
        // argument.
        val adapter = NoticeAdapter {
            Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)
                .navigate(R.id.viewNoticeFragment, Bundle().apply { putSerializable("notice_id", (it.tag as Notice).id) }, RelayApplication.navOptions)
        }
        binding.listNotices.layoutManager = LinearLayoutManager(requireContext())
        binding.listNotices.adapter = adapter
        binding.refresh.setOnRefreshListener { query?.let { viewModel.search(it) } ?: run { binding.refresh.isRefreshing = false } }
        // Clears results kept in the shared view model from an earlier visit before observing, so
        // the screen starts on its start message.
        viewModel.searchResults.value = null
        viewModel.searchResults.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            adapter.notices = it.orEmpty()
            // null shows the start message, an empty list shows the empty message, and a non-empty
            // list shows neither.
            binding.containerInitMessage.visibility = if (it == null) View.VISIBLE else View.GONE
            binding.containerEmpty.visibility = if (it != null && it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            it?.let { message -> (activity as AppActivity).showGeneralToast(message) }
            // Cleared once shown so the same message does not appear again when an observer
            // attaches later; the null this sends is skipped above.
            viewModel.errorMessage.value = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = SearchView(requireContext())
        searchView.queryHint = getString(R.string.search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String): Boolean {
                query = text
                binding.refresh.isRefreshing = true
                viewModel.search(text)
                searchView.clearFocus()
                return true
            }

            // Returning false leaves typing to the SearchView's default handling, so only a submit
            // starts a search.
            override fun onQueryTextChange(text: String) = false
        })
        item.actionView = searchView
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        // Opens the search field at once, so the user can type without tapping the action first.
        item.expandActionView()
    }
}
