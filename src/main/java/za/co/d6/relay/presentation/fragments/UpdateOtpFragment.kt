package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.d6.relay.databinding.FragmentUpdateOtpBinding

/**
 * The code that confirms a new phone number or e-mail address.
 */
class UpdateOtpFragment : BaseFragment("Update OTP") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUpdateOtpBinding.inflate(inflater, container, false).root
}
