package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentEventsBinding

/**
 * The events tab's month list (nav_events). Placeholder until its issue (issue 14) completes it: shows its layout, empty.
 */
class EventListFragment : BaseFragment("Events") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEventsBinding.inflate(inflater, container, false).root
}
