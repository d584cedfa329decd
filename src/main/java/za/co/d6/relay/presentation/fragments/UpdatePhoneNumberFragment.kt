/*
 * Builds a full international number from the country picker and the typed digits, sends it to the
 * activity-shared ProfileViewModel, and opens the code screen once a pending change is reported.
 * UpdateOtpFragment uses the same view model instance to confirm that change, so both screens
 * watch one pendingChange and one errorMessage. Next shows the loader, and either a pending change
 * or an error hides it.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.databinding.FragmentUpdatePhoneBinding
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.ProfileViewModel

/**
 * Changing the signed-in user's phone number; a code sent to the new number confirms it (UpdateOtpFragment).
 */
class UpdatePhoneNumberFragment : BaseFragment("Update Phone Number") {

    private val profileViewModel: ProfileViewModel by lazy { getSharedViewModel<ProfileViewModel>() }
    lateinit var binding: FragmentUpdatePhoneBinding
    /** Set by Next, so a code already pending does not open the code screen by itself. */
    private var requested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpdatePhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonNext.setOnClickListener {
            requested = true
            (activity as AppActivity).onLoadingStart()
            // Spaces are removed and leading zeros are dropped before the country code is added:
            // code 27 and "082 123 4567" give "+27821234567".
            profileViewModel.requestPhoneChange("+" + binding.countryCodePicker.selectedCountryCode + binding.editPhoneNumber.text.toString().replace(" ", "").trimStart('0'))
        }

        profileViewModel.pendingChange.observe(viewLifecycleOwner) {
            if (it != null && requested) {
                // Reset at once so a later value, such as one seen when coming back from the code
                // screen, does not navigate a second time.
                requested = false
                (activity as AppActivity).onLoadingStop()
                Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)
                    .navigate(R.id.updateOtpFragment, null, RelayApplication.navOptions)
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
