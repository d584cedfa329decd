package za.co.d6.relay.presentation.fragments

import androidx.lifecycle.Observer
import za.co.d6.relay.utils.filters.FilterOption

/**
 * A screen with a filter bar: it builds its filters, resets them, and checks whether a selection
 * filters its list, which the observer from getFilterObserver does on every change.
 */
abstract class BaseFilterFragment(screenName: String) : BaseFragment(screenName) {

    abstract fun setupFilters()

    abstract fun resetFilters()

    abstract fun checkIfFiltered(it: List<*>)

    fun getFilterObserver(): Observer<List<FilterOption>?> = Observer { checkIfFiltered(it ?: listOf<FilterOption>()) }
}
