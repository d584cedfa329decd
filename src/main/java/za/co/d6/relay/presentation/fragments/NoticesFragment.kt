package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentNoticesBinding

/**
 * The notices tab (nav_notices), with the search action that MainFragment handles. Placeholder
 * until its issue (issue 12) completes it: shows its layout, empty.
 */
class NoticesFragment : BaseFragment("Notices") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return FragmentNoticesBinding.inflate(inflater, container, false).root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
    }
}
