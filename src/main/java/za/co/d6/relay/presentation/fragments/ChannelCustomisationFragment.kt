package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentChannelCustomisationBinding

/**
 * A community's channels to follow, from the drawer's customise-channels row. Placeholder until its issue (issue 13) completes it: shows its layout, empty.
 */
class ChannelCustomisationFragment : BaseFragment("Channel Customisation") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentChannelCustomisationBinding.inflate(inflater, container, false).root
}
