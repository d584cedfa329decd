/*
 * Confirms the change held in the activity-shared ProfileViewModel with the typed code. The prompt
 * reads the second part of pendingChange once, when the view is created, so the e-mail or phone
 * screen must have set it before navigating here; otherwise the prompt shows an empty value. A
 * null pendingChange is taken to mean the change is done.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentUpdateOtpBinding
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.ProfileViewModel

/**
 * The code that confirms a new phone number or e-mail address; once confirmed, back to the
 * profile, which shows the change.
 */
class UpdateOtpFragment : BaseFragment("Update OTP") {

    private val profileViewModel: ProfileViewModel by lazy { getSharedViewModel<ProfileViewModel>() }
    lateinit var binding: FragmentUpdateOtpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpdateOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second part of pendingChange is the new number or address, shown in the prompt.
        binding.textPrompt.text = getString(R.string.login_prompt_otp, profileViewModel.pendingChange.value?.second.orEmpty())
        binding.buttonNext.setOnClickListener {
            (activity as AppActivity).onLoadingStart()
            profileViewModel.confirmChange(binding.editOtp.text.toString().trim())
        }

        profileViewModel.pendingChange.observe(viewLifecycleOwner) {
            // This also fires when the observer attaches if pendingChange already holds null,
            // which leaves the screen straight away.
            if (it == null) {
                (activity as AppActivity).onLoadingStop()
                Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)
                    .popBackStack(R.id.profileFragment, false)
            }
        }

        profileViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                (activity as AppActivity).onLoadingStop()
                (activity as AppActivity).showGeneralMessage(it)
                // Cleared after showing so the message is not shown again when an observer
                // attaches later; the null this sends fails the check above.
                profileViewModel.errorMessage.value = null
            }
        }
    }
}
