package za.co.d6.relay.presentation.fragments

import androidx.fragment.app.Fragment
import za.co.d6.relay.R

/**
 * The events' filter screen on its layout. EventListv2Fragment names only its type; the channel
 * filters are chosen in the list's own filter bar.
 */
class EventFiltersFragment : Fragment(R.layout.fragment_filter_events)
