package za.co.d6.relay.presentation.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentLoginBinding
import za.co.d6.relay.presentation.fragments.BaseFragment

/**
 * Sign-in: a phone number, then the code sent to it.
 */
class LoginFragment : BaseFragment("Login") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLoginBinding.inflate(inflater, container, false).root
}
