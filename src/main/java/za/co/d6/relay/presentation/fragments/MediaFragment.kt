package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentMediaBinding

/**
 * The gallery tab (nav_gallery). Placeholder until its issue (issue 13) completes it: shows its layout, empty.
 */
class MediaFragment : BaseFragment("Gallery") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMediaBinding.inflate(inflater, container, false).root
}
