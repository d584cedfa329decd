package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentSearchBinding

/**
 * Notices matching a typed text, opened from the home's search action. Placeholder until its issue (issue 12) completes it: shows its layout, empty.
 */
class SearchFragment : BaseFragment("Search") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSearchBinding.inflate(inflater, container, false).root
}
