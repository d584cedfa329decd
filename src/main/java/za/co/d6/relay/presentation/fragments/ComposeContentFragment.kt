package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentComposeContentBinding

/**
 * Writing a notice, for a community's admins. Placeholder until its issue (issue 13) completes it: shows its layout, empty.
 */
class ComposeContentFragment : BaseFragment("Compose Content") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentComposeContentBinding.inflate(inflater, container, false).root
}
