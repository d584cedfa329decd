/*
 * Shows one month of events grouped by day, with month stepping, a date picker, pull-to-refresh
 * and a channel filter strip. All state lives in the EventViewModel shared from the grandparent
 * fragment: calendar is the shown month, selectedDate and isDaySet hold the chosen day, and
 * eventsv2 holds the loaded events keyed by date. Each fetch goes through getEvents, which turns
 * calendar into a first-to-last-day range for listEventsv2. The eventsv2 observer then fills the
 * adapter, toggles the empty view and scrolls. A channel selection sets filtered, whose observer
 * resets the strip and refetches.
 */
package za.co.d6.relay.presentation.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.domain.models.Event
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.adapters.EventSummaryAdapter
import za.co.d6.relay.presentation.adapters.FilterAdapter
import za.co.d6.relay.utils.DateHelper
import za.co.d6.relay.utils.filters.Filter
import za.co.d6.relay.viewModels.EventViewModel
import za.co.d6.relay.viewModels.MainViewModel

class EventListv2Fragment : BaseFilterFragment("Events List") {

    private lateinit var adapter: EventSummaryAdapter

    private lateinit var eventsObserver: Observer<SortedMap<Date, List<Event>>>

    private var filterMenuItem: MenuItem? = null

    private var filtersFragment: EventFiltersFragment? = null

    private lateinit var smoothScroller: RecyclerView.SmoothScroller

    /**
     * Both view models come from two fragment levels up, so this list shares them with its sibling
     * fragments. Being lazy, they are first read in onCreate, when the parent chain must already
     * be attached.
     */
    private val viewModel by lazy {
        requireParentFragment().requireParentFragment().getSharedViewModel<EventViewModel>()
    }

    private val mainViewModel by lazy { requireParentFragment().requireParentFragment().getSharedViewModel<MainViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copies the main view model's filter LiveData reference into the event view model, so
        // both then hold the same object.
        viewModel.currentFilter = mainViewModel.currentFilter

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_events_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            getEvents()
        }

        // Clears the other events LiveData; this screen reads only eventsv2.
        viewModel.events.value = null

        requireView().findViewById<ImageView>(R.id.button_next).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.list_events).scrollToPosition(0)
            // Stepping keeps the day of month where it can. For example, 15 March becomes 15
            // April, and 31 January becomes the last day of February. getEvents then moves
            // calendar to day 1 anyway.
            val nextMonth = Calendar.getInstance()

            nextMonth.time = viewModel.calendar.time
            nextMonth.add(Calendar.MONTH, 1)
            changeMonth(nextMonth.time)
        }

        requireView().findViewById<ImageView>(R.id.button_previous).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.list_events).scrollToPosition(0)
            val previousMonth = Calendar.getInstance()

            previousMonth.time = viewModel.calendar.time
            previousMonth.add(Calendar.MONTH, -1)
            changeMonth(previousMonth.time)
        }

        requireView().findViewById<TextView>(R.id.text_current_month).setOnClickListener {
            val calendar = Calendar.getInstance()

            calendar.timeInMillis = viewModel.calendar.timeInMillis

            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val year = calendar.get(Calendar.YEAR)

            // DatePicker months are zero-based like Calendar.MONTH, so y, m and d can be set on
            // the Calendar directly.
            DatePickerDialog(requireContext(), { _: DatePicker, y: Int, m: Int, d: Int ->
                calendar.set(Calendar.YEAR, y)
                calendar.set(Calendar.MONTH, m)
                calendar.set(Calendar.DAY_OF_MONTH, d)

                // A fetch is made only when the picked day lies in another month or year. A day
                // inside the shown month only scrolls. isDaySet is set after changeMonth because
                // changeMonth clears it.
                if (calendar.get(Calendar.MONTH) != viewModel.calendar.get(Calendar.MONTH) ||
                        calendar.get(Calendar.YEAR) != viewModel.calendar.get(Calendar.YEAR))
                    changeMonth(calendar.time)

                viewModel.isDaySet = true
                onDayClicked(calendar.time)
            }, year, month, day).show()
        }

        // Snapping to start puts the target day's row at the top of the list, not just anywhere on
        // screen.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }

        requireView().findViewById<RecyclerView>(R.id.list_events).layoutManager = LinearLayoutManager(requireContext())
        adapter = EventSummaryAdapter(requireContext(), mutableMapOf(), mutableListOf()) {
            // the day row's own tap, outside its toggle, carries no event
            val event = it.tag as? Event ?: return@EventSummaryAdapter

            viewModel.selectedEvent = event

            val bundle = Bundle()

            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "event")
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.id.toString())

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

            val directions = MainFragmentDirections.actionMainFragmentToViewEventFragment(event.id, event)

            // Any navigation exception is swallowed, so a tap that cannot navigate does nothing.
            try {
                Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment).navigate(directions, RelayApplication.navOptions)
            } catch (e: Exception) {
                // Do Nothing
            }
        }
        requireView().findViewById<RecyclerView>(R.id.list_events).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.list_events).adapter?.hasStableIds()

        // Runs before the observer is attached, so the adapter starts from whatever eventsv2
        // already holds, or an empty map.
        onResetDayFilter()

        eventsObserver = Observer {
            // A null value, as set when nothing is loaded, leaves the list as it is. An empty map
            // is a real result and shows the empty view.
            if (it == null)
                return@Observer

            if (it.isEmpty()) {
                requireView().findViewById<NestedScrollView>(R.id.empty_data).visibility = NestedScrollView.VISIBLE
            } else {
                requireView().findViewById<NestedScrollView>(R.id.empty_data).visibility = NestedScrollView.GONE
            }

            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false

            loadEvents(it)

            val currentCal = Calendar.getInstance()

            // After a reload, a chosen day is scrolled to again. Otherwise, if the shown month is
            // the current month, today becomes the selected date and the list jumps there without
            // animation.
            if (viewModel.isDaySet)
                onDayClicked(viewModel.selectedDate.time)
            else if (DateHelper.checkSameMonth(viewModel.calendar.time, currentCal.time)) {
                viewModel.selectedDate.time = currentCal.time

                val pos = adapter.getItemPosition(currentCal.time)

                requireView().findViewById<RecyclerView>(R.id.list_events).scrollToPosition(pos)
            }

        }

        viewModel.eventsv2.observe(viewLifecycleOwner, eventsObserver)

        viewModel.filtered.observe(viewLifecycleOwner, {
            if (it)
                filterMenuItem?.setIcon(R.drawable.ic_filter_filled)
            else
                filterMenuItem?.setIcon(R.drawable.ic_filter)
        })

        viewModel.currentFilter.observe(viewLifecycleOwner, {
            setupFilters()

            // A filter change with a chosen day keeps that month and only re-scrolls and retitles.
            // Otherwise the selection falls back to the shown month and events are refetched.
            if (viewModel.isDaySet) {
                onDayClicked(viewModel.selectedDate.time)
                setTitle()
            } else {
                viewModel.isDaySet = false
                viewModel.selectedDate.time = viewModel.calendar.time

                getEvents()
            }
        })

        viewModel.selectedChannelFilters.observe(viewLifecycleOwner, {
            // Any non-empty channel selection marks the list as filtered; null or empty clears it.
            viewModel.filtered.postValue(it != null && it.isNotEmpty())
        })

        // Each message is shown once. It is then reset to null so that a later delivery of the
        // same value does not show the toast again.
        viewModel.errorMessage.observe(viewLifecycleOwner, {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            if (it != null) {
                (requireActivity() as AppActivity).showGeneralToast(it)
                viewModel.errorMessage.postValue(null)
            }
        })
    }

    /**
     * isDaySet is cleared first so the coming eventsv2 observer does not scroll back to a day from
     * the old month.
     */
    private fun changeMonth(firstDayOfNewMonth: Date) {
        viewModel.isDaySet = false
        viewModel.calendar.time = firstDayOfNewMonth
        viewModel.selectedDate.time = firstDayOfNewMonth

        getEvents()
    }

    /**
     * Positions below zero, such as a day with no row in the adapter, leave the selected date
     * updated but the list where it is.
     */
    fun onDayClicked(date: Date) {
        viewModel.selectedDate.time = date

        val pos = adapter.getItemPosition(date)

        if(pos >= 0) {
            smoothScroller.targetPosition = pos
            requireView().findViewById<RecyclerView>(R.id.list_events).layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    private fun getEvents() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = true

        // Moves the shown month to its first day, so calendar stays pinned to day 1 after every
        // fetch. For April the range is 1 April to 30 April. Both ends keep calendar's time of
        // day, because only DAY_OF_MONTH is changed.
        viewModel.calendar.set(Calendar.DAY_OF_MONTH, viewModel.calendar.getActualMinimum(Calendar.DAY_OF_MONTH))

        val cal = Calendar.getInstance()

        val startDate = Date(viewModel.calendar.timeInMillis)

        cal.timeInMillis = viewModel.calendar.timeInMillis

        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))

        val endDate = Date(cal.timeInMillis)

        viewModel.listEventsv2(startDate, endDate)

        setTitle()
    }

    private fun setTitle() {
        // Uses the default locale's full month name plus the year, for example a title like "April
        // 2024" for an English locale.
        val myLocale = Locale.getDefault()
        val monthTitle = "${viewModel.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, myLocale)} ${viewModel.calendar.get(Calendar.YEAR)}"

        requireView().findViewById<TextView>(R.id.text_current_month).text = monthTitle
    }

    fun onResetDayFilter() {
        viewModel.isDaySet = false

        // Leaves selectedDate's month and year as they are and moves it to that month's last day.
        viewModel.selectedDate.set(Calendar.DAY_OF_MONTH, viewModel.selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH))

        loadEvents(viewModel.eventsv2.value)
    }

    fun loadEvents(events: SortedMap<Date, List<Event>>?) {
        val highlightDates = mutableListOf<Long>()

        // Only the selected event's day, if it has one, is passed as a highlight, so at most one
        // date is highlighted.
        if (viewModel.selectedEvent?.onDay != null)
            highlightDates.add(viewModel.selectedEvent?.onDay?.time!!)

        adapter.setDays(events ?: sortedMapOf(), highlightDates)
    }

    override fun setupFilters() {
        viewModel.setUpFilters()

        // The strip starts empty; the channel filter is added once channelFilters delivers a
        // value.
        requireView().findViewById<RecyclerView>(R.id.list_filters).adapter = FilterAdapter(requireActivity(), listOf(),
                object : FilterAdapter.OnFilterSelectedListener {
                    override fun onFilterSelected(v: View, filter: Filter) {
                        // Lists are compared by content, so picking the same channels again logs
                        // nothing and posts nothing. Each newly chosen channel is logged with its
                        // id and name.
                        if (filter.key == "channels" && viewModel.selectedChannelFilters.value != filter.selectedIDs) {
                            filter.selectedIDs.map {
                                val bundle = Bundle()

                                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "filter_groups")
                                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, it.id.toString())
                                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, it.name)

                                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
                            }

                            viewModel.selectedChannelFilters.postValue(filter.selectedIDs)
                        }
                    }

                },
                View.OnClickListener {
                    resetFilters()
                })

        viewModel.channelFilters.observe(viewLifecycleOwner, {
            (requireView().findViewById<RecyclerView>(R.id.list_filters).adapter as FilterAdapter)
                    .addFilters(listOf(Filter("channels", getString(R.string.channels), it, false,
                            viewModel.selectedChannelFilters.value ?: listOf())))

            // Drops every channelFilters observer this view owner holds after the first value, so
            // the channel filter is added only once for each setupFilters call.
            viewModel.channelFilters.removeObservers(viewLifecycleOwner)
        })

        // Each change of filtered (true or false) swaps the reset button in or out and starts a
        // fresh fetch for the shown month.
        viewModel.filtered.observe(viewLifecycleOwner, {
            if (it != null) {
                if (it)
                    (requireView().findViewById<RecyclerView>(R.id.list_filters).adapter as FilterAdapter).addResetButton()
                else
                    (requireView().findViewById<RecyclerView>(R.id.list_filters).adapter as FilterAdapter).removeResetButton()

                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = true
                getEvents()
            }
        })

        viewModel.selectedChannelFilters.observe(viewLifecycleOwner, getFilterObserver())
    }

    override fun resetFilters() {
        // removeObservers drops every observer this view owner holds on the selection, including
        // the one from onViewCreated. The clear below is therefore not seen by them, and only the
        // getFilterObserver observer is attached again. It receives the current null value on
        // attach.
        viewModel.selectedChannelFilters.removeObservers(viewLifecycleOwner)

        viewModel.selectedChannelFilters.value = null
        viewModel.filtered.value = false

        viewModel.selectedChannelFilters.observe(viewLifecycleOwner, getFilterObserver())
    }

    override fun checkIfFiltered(it: List<*>) {
        // Posts only when a selection exists or the list is already marked filtered. For example,
        // an empty selection with filtered true posts false. With both off, nothing is posted, so
        // no extra refetch is started.
        if (viewModel.selectedChannelFilters.value?.isNotEmpty() == true || viewModel.filtered.value == true)
            viewModel.filtered.postValue(viewModel.selectedChannelFilters.value?.isNotEmpty() == true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
    }


}
