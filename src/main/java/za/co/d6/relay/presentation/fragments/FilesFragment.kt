package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentFilesBinding

/**
 * The resources tab (nav_resources). Placeholder until its issue (issue 13) completes it: shows its layout, empty.
 */
class FilesFragment : BaseFragment("Resources") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFilesBinding.inflate(inflater, container, false).root
}
