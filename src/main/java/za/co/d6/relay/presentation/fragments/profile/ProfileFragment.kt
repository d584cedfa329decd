/*
 * Shows the user's profile through data binding and lets the user edit the name fields. On view
 * creation loading starts and getUser is called. The user observer stops loading, binds the result
 * and posts it to MainViewModel. binding.dirty records unsaved edits: the TextWatcher sets it, and
 * it is cleared after binding and on discard. Submit sends the names through updateMe, the phone
 * and email fields open their own screens in the drawer nav host, and logout asks for confirmation
 * before navigating.
 */
package za.co.d6.relay.presentation.fragments.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import za.co.d6.relay.RelayApplication
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentProfileBinding
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.fragments.BaseFragment
import za.co.d6.relay.viewModels.MainViewModel
import za.co.d6.relay.viewModels.ProfileViewModel
import za.co.evberia.pay.sdk.EvberiaPay

class ProfileFragment : BaseFragment("Profile") {

    /**
     * Both view models are scoped to the parent fragment, so sibling fragments under the same
     * parent get the same instances.
     */
    private val profileViewModel: ProfileViewModel by lazy { requireParentFragment().getSharedViewModel<ProfileViewModel>() }
    private val mainViewModel: MainViewModel by lazy { requireParentFragment().getSharedViewModel<MainViewModel>() }
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_profile,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppActivity).onLoadingStart()

        // The result arrives through the user LiveData observed below. That observer, or the
        // errorMessage observer, stops the loading started just above.
        profileViewModel.getUser()

        // Set before the watchers are attached, so the form starts out unedited.
        binding.dirty = false
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Marks the form as edited so the submit/discard actions apply
            override fun afterTextChanged(text: Editable?) {
                binding.dirty = true
            }
        }

        requireView().findViewById<EditText>(R.id.edit_first_name).addTextChangedListener(
            textWatcher
        )

        requireView().findViewById<EditText>(R.id.edit_last_name).addTextChangedListener(
            textWatcher
        )

        // Any text the binding writes into the name fields fires the watcher and sets dirty to
        // true. executePendingBindings runs the binding at once, so the reset right after it
        // clears that flag; without it the form would look edited straight after loading.
        profileViewModel.user.observe(viewLifecycleOwner) {
            binding.dirty = false

            (activity as AppActivity).onLoadingStop()
            binding.user = it
            binding.executePendingBindings()
            binding.dirty = false

            // postValue delivers asynchronously on the main thread, so MainViewModel observers see
            // the user a moment later.
            mainViewModel.user.postValue(it)
        }

        profileViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                (activity as AppActivity).onLoadingStop()
                (activity as AppActivity).showGeneralMessage(it)
                // Cleared so the same message is not shown again when the observer re-attaches.
                profileViewModel.errorMessage.value = null
            }
        }

        // Moves focus onto the container, so no name field starts out focused.
        requireView().findViewById<ConstraintLayout>(R.id.container).requestFocus()

        requireView().findViewById<TextView>(R.id.button_submit).setOnClickListener {
            (activity as AppActivity).onLoadingStart()
            // The loading started here is stopped only in the user and errorMessage observers
            // above.
            profileViewModel.updateMe(
                requireView().findViewById<EditText>(R.id.edit_first_name).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_last_name).text.toString()
            )

            requireView().findViewById<ConstraintLayout>(R.id.container).requestFocus()
        }

        requireView().findViewById<TextView>(R.id.button_discard).setOnClickListener {
            // Assigning the same user again marks the binding for a refresh.
            // executePendingBindings then rewrites the fields from the stored user, dropping
            // unsaved edits. dirty is reset afterwards because the rewrite fires the watcher.
            binding.user = binding.user
            binding.executePendingBindings()
            binding.dirty = false
            requireView().findViewById<ConstraintLayout>(R.id.container).requestFocus()
        }

        // Logs only when a field gains focus, not when it loses it.
        requireView().findViewById<EditText>(R.id.edit_first_name).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "first_name")
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            }
        }

        requireView().findViewById<EditText>(R.id.edit_last_name).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "last_name")
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            }
        }

        // The phone field works as a button: a click logs the selection and opens the phone number
        // screen in the drawer nav host with the shared navOptions.
        requireView().findViewById<EditText>(R.id.edit_phone).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "phone_number")
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

            val action =
                ProfileFragmentDirections.actionProfileFragmentToUpdatePhoneNumberFragment()

            Navigation.findNavController(
                requireActivity(),
                com.d6.aeecommunicator.R.id.nav_host_drawer_fragment
            ).navigate(action, RelayApplication.navOptions)
        }

        // Same pattern as the phone field, for the email screen.
        requireView().findViewById<EditText>(R.id.edit_email).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "email")
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

            val action =
                ProfileFragmentDirections.actionProfileFragmentToUpdateEmailFragment()

            Navigation.findNavController(
                requireActivity(),
                com.d6.aeecommunicator.R.id.nav_host_drawer_fragment
            ).navigate(action, RelayApplication.navOptions)
        }

        // The cancel button has a null listener, so it only dismisses the dialog.
        requireView().findViewById<LinearLayout>(R.id.button_logout).setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.logout_message))
                .setPositiveButton(getString(R.string.logout)) { dialog, which ->
                    EvberiaPay.logout()
                    // EvberiaPay is logged out before navigating to the logout screen.
                    val action =
                        ProfileFragmentDirections.actionProfileFragmentToLogoutFragment()

                    Navigation.findNavController(
                        requireActivity(),
                        com.d6.aeecommunicator.R.id.nav_host_drawer_fragment
                    ).navigate(action, RelayApplication.navOptions)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
        }
    }
}
