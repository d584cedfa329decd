/*
 * Lists a month of events for the community in currentFilter. It uses an EventViewModel and a
 * MainViewModel shared through the fragment two levels up. It first makes the event view model's
 * currentFilter the same LiveData as MainViewModel's, so a filter change reloads the list. The
 * month lives in the view model's calendar: next and previous move it and reload, and getEvents
 * asks for the month's full span. Results replace the adapter and stop the refresh spinner, and
 * errors show as a toast.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.databinding.FragmentEventsBinding
import za.co.d6.relay.domain.models.Event
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.adapters.EventAdapter
import za.co.d6.relay.viewModels.EventViewModel
import za.co.d6.relay.viewModels.MainViewModel

/**
 * The events list v1 (CALENDAR_OPTION 0): the month's events of the chosen community, one row
 * each, with the previous and next months and pull to refresh. An event opens its screen.
 */
class EventListFragment : BaseFragment("Events List") {

    private lateinit var binding: FragmentEventsBinding

    /**
     * Scoped to the grandparent fragment so that sibling event screens under it share this state.
     * It is lazy because the parents exist only once the fragment is attached.
     */
    private val viewModel by lazy { requireParentFragment().requireParentFragment().getSharedViewModel<EventViewModel>() }

    private val mainViewModel by lazy { requireParentFragment().requireParentFragment().getSharedViewModel<MainViewModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observer below, which watches this shared filter.
        viewModel.currentFilter = mainViewModel.currentFilter

        binding.listEvents.layoutManager = LinearLayoutManager(requireContext())
        binding.refresh.setOnRefreshListener { getEvents() }
        binding.buttonNext.setOnClickListener { changeMonth(1) }
        binding.buttonPrevious.setOnClickListener { changeMonth(-1) }

        // A null list means nothing is loaded yet and leaves the screen as it is.
        viewModel.events.observe(viewLifecycleOwner) { events ->
            if (events == null) return@observe
            binding.refresh.isRefreshing = false
            binding.emptyData.visibility = if (events.isEmpty()) View.VISIBLE else View.GONE
            // Each row's tag carries its Event, which the click reads.
            binding.listEvents.adapter = EventAdapter(requireContext(), events, View.OnClickListener { openEvent(it.tag as Event) }, true)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            if (it != null) {
                (requireActivity() as AppActivity).showGeneralToast(it)
                // Cleared with postValue, so the observer runs again later with null and only
                // stops the spinner.
                viewModel.errorMessage.postValue(null)
            }
        }

        // Runs for each filter value set, and on subscribing when a value is already held, loading
        // the month for that filter.
        viewModel.currentFilter.observe(viewLifecycleOwner) { getEvents() }
    }

    private fun changeMonth(months: Int) {
        // Calendar rolls the year over, so December plus one month is January of the next year.
        viewModel.calendar.add(Calendar.MONTH, months)
        getEvents()
    }

    /** The shown month, from its first day's start to its last day's end. */
    private fun getEvents() {
        binding.refresh.isRefreshing = true
        // Works on a clone so the shared calendar keeps its day and time. For example, the 15th at
        // 10:30 gives a start on the 1st at 00:00:00.000, and one month on, less 1 ms, ends on the
        // month's last day at 23:59:59.999.
        val start = viewModel.calendar.clone() as Calendar
        start.set(Calendar.DAY_OF_MONTH, 1)
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        val end = start.clone() as Calendar
        end.add(Calendar.MONTH, 1)
        end.add(Calendar.MILLISECOND, -1)
        viewModel.listEvents(start.time, end.time)

        // The title is the start's long month name in the device locale, followed by its year.
        binding.textCurrentMonth.text =
            "${start.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${start.get(Calendar.YEAR)}"
    }

    private fun openEvent(event: Event) {
        // Stored on the shared view model as well as passed in the directions.
        viewModel.selectedEvent = event
        val directions = MainFragmentDirections.actionMainFragmentToViewEventFragment(event.id, event)
        // Navigates on the drawer's nav host, since this list sits inside the home's own
        // fragments.
        Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)
            .navigate(directions, RelayApplication.navOptions)
    }
}
