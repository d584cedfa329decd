package za.co.d6.relay.utils.filters

/**
 * One choice of a filter; id is whatever the filter selects by (a channel's UUID for channels).
 */
data class FilterOption(val id: Any, val name: String)
