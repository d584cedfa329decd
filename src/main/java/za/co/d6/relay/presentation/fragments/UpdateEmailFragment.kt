package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentUpdateEmailBinding

/**
 * Changing the signed-in user's e-mail address; a code sent to the new address confirms it.
 */
class UpdateEmailFragment : BaseFragment("Update Email") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUpdateEmailBinding.inflate(inflater, container, false).root
}
