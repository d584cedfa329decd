package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentCommunitySelectionBinding

/**
 * Finding, joining and leaving communities, from the drawer's manage-communities row. Placeholder until its issue (issue 13) completes it: shows its layout, empty.
 */
class CommunitySelectionFragment : BaseFragment("Community Selection") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCommunitySelectionBinding.inflate(inflater, container, false).root
}
