package za.co.d6.relay.utils.filters

import za.co.d6.relay.domain.models.Community

/**
 * A filter group shown in the filter bar: its options grouped by community, and those selected.
 */
data class Filter(
    val key: String,
    val name: String,
    val options: Map<Community, List<FilterOption>>,
    val singleSelection: Boolean,
    val selectedIDs: List<FilterOption>
)
