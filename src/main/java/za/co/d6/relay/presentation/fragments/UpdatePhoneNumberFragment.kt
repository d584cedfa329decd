package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentUpdatePhoneBinding

/**
 * Changing the signed-in user's phone number; a code sent to the new number confirms it.
 */
class UpdatePhoneNumberFragment : BaseFragment("Update Phone Number") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUpdatePhoneBinding.inflate(inflater, container, false).root
}
