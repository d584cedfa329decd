/*
 * Sends the typed address to the activity-shared ProfileViewModel and opens the code screen once
 * the view model reports a pending change. The same view model instance is used by
 * UpdateOtpFragment, which reads that pending change to confirm it, so both screens watch one
 * pendingChange and one errorMessage. Next shows the loader, and either a pending change or an
 * error message hides it again.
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
import za.co.d6.relay.databinding.FragmentUpdateEmailBinding
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.ProfileViewModel

/**
 * Changing the signed-in user's e-mail address; a code sent to the new address confirms it (UpdateOtpFragment).
 */
class UpdateEmailFragment : BaseFragment("Update Email") {

    private val profileViewModel: ProfileViewModel by lazy { getSharedViewModel<ProfileViewModel>() }
    lateinit var binding: FragmentUpdateEmailBinding
    /** Set by Next, so a code already pending does not open the code screen by itself. */
    private var requested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpdateEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonNext.setOnClickListener {
            requested = true
            (activity as AppActivity).onLoadingStart()
            // Only surrounding whitespace is removed; the address is not checked here.
            profileViewModel.requestEmailChange(binding.editEmail.text.toString().trim())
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
