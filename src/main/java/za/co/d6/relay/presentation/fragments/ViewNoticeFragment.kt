package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentViewNoticeBinding

/**
 * One notice with its content blocks. Placeholder until its issue (issue 12) completes it: shows its layout, empty.
 */
class ViewNoticeFragment : BaseFragment("View Notice") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentViewNoticeBinding.inflate(inflater, container, false).root
}
