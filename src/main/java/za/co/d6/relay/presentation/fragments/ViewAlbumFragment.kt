package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentViewAlbumBinding

/**
 * One album's images (argument component_id). Placeholder until its issue (issue 13) completes it: shows its layout, empty.
 */
class ViewAlbumFragment : BaseFragment("View Album") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentViewAlbumBinding.inflate(inflater, container, false).root
}
