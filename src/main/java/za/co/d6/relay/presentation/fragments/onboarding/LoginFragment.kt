/*
 * Runs the sign-in screen from LiveData held by activity-scoped view models and from values in the
 * shared preferences. onViewCreated first settles a returning registration and skips the screen
 * when an access token is already stored. Otherwise it wires the version, debug, environment and
 * help controls and a two-step form, where the same field and button first request a code and then
 * sign in with it. The observers on otpSentTo, signedIn and errorMessage switch the form, navigate
 * or show a message, and each resets its value so it acts once. The mode dialog writes the
 * environment, mode and custom app id that showModeEnv prints.
 */
package za.co.d6.relay.presentation.fragments.onboarding

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.livechat.android.ZohoLiveChat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import za.co.d6.relay.R
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.databinding.DialogModeBinding
import za.co.d6.relay.databinding.FragmentLoginBinding
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.fragments.BaseFragment
import za.co.d6.relay.utils.DebugHelper
import za.co.d6.relay.viewModels.LoginViewModel
import za.co.d6.relay.viewModels.OnboardingViewModel

/**
 * Sign-in: a phone number (with the country chosen, or typed in full with its code), then the
 * code sent to it. A new user gives their names first (UserDetailsFragment, which returns here with
 * registrationRequired set); a signed-in user goes straight on to the home.
 */
class LoginFragment : BaseFragment("Login") {

    /**
     * Taken from the activity, so the OTP state lives in the activity's instance and outlives this
     * fragment's view. Lazy, so requireActivity is only called once the fragment is attached.
     */
    private val viewModel: LoginViewModel by lazy { requireActivity().getViewModel<LoginViewModel>() }
    private val onboardingViewModel: OnboardingViewModel by lazy { requireActivity().getViewModel<OnboardingViewModel>() }
    private val spm: SharedPreferencesManager by inject()
    lateinit var binding: FragmentLoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_app_fragment)

        // A return with registrationRequired true clears both the flag and the stored
        // USER_DETAILS_REQUIRED. With a token present, the check below then goes to the home and
        // not back to the details screen.
        if (onboardingViewModel.registrationRequired.value == true) {
            onboardingViewModel.registrationRequired.value = false
            spm.save(SharedPreferencesManager.USER_DETAILS_REQUIRED, false)
        }
        // A stored token means the user is already signed in, so none of the form below is set up.
        // For example, with a token stored and USER_DETAILS_REQUIRED true, the user goes to the
        // details screen.
        if (spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN).isNotEmpty()) {
            navController.navigate(
                if (spm.getValueBoolean(SharedPreferencesManager.USER_DETAILS_REQUIRED, false)) R.id.action_loginFragment_to_userDetailsFragment
                else R.id.action_loginFragment_to_drawerFragment
            )
            // Leaving here means no listeners or observers are registered for this view.
            return
        }

        binding.textVersion.text = getString(R.string.version, versionName())
        binding.textAndroid.text = getString(R.string.android_version, Build.VERSION.RELEASE)
        binding.textVersion.setOnClickListener(DebugHelper().getOnClickListener(requireActivity(), requireActivity() as AppActivity))
        showModeEnv()
        binding.buttonEnv.setOnClickListener { showModeDialog() }

        // With an empty app key resource the help button is hidden. Otherwise a tap opens the chat
        // and logs "contact_support".
        if (getString(R.string.zoho_app_key).isEmpty()) {
            binding.buttonHelp.visibility = View.GONE
        } else {
            binding.buttonHelp.setOnClickListener {
                ZohoLiveChat.Chat.show()
                firebaseAnalytics.logEvent("contact_support", null)
            }
        }

        // The other method: the number typed in full, with its country code, instead of the picker.
        binding.buttonSwitchMethod.setOnClickListener {
            binding.countryCodePicker.visibility =
                if (binding.countryCodePicker.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The label names the method not in use: with the picker shown it offers typing the
            // full number, and with it hidden it offers choosing a country.
            binding.buttonSwitchMethod.text = getString(
                if (binding.countryCodePicker.visibility == View.VISIBLE) R.string.login_type_full_number else R.string.login_choose_country
            )
        }

        binding.buttonNext.setOnClickListener {
            // Spaces are stripped whichever step this is, so the same text serves as a phone
            // number or as the code.
            val typed = binding.editPhoneNumber.text.toString().replace(" ", "")
            (activity as AppActivity).onLoadingStart()
            // A null otpSentTo means no code has been sent, so the text is a phone number. With
            // the picker, country code 27 and "0123456" become "+27123456", because leading zeros
            // are trimmed. Without the picker the text is sent as typed, so it must already carry
            // its "+" and code.
            if (viewModel.otpSentTo.value == null) {
                viewModel.requestOtp(
                    if (binding.countryCodePicker.visibility == View.VISIBLE) "+" + binding.countryCodePicker.selectedCountryCode + typed.trimStart('0')
                    else typed
                )
            } else {
                viewModel.signIn(typed)
            }
        }

        // Stopping the loading here ends the wait started by the button once the code is sent.
        // Clearing the field on each change keeps a phone number from being submitted as the code.
        viewModel.otpSentTo.observe(viewLifecycleOwner) {
            (activity as AppActivity).onLoadingStop()
            binding.editPhoneNumber.setText("")
            binding.countryCodePicker.visibility = if (it == null) View.VISIBLE else View.GONE
            binding.buttonSwitchMethod.visibility = if (it == null) View.VISIBLE else View.GONE
            binding.textPrompt.text = if (it == null) getString(R.string.login_prompt_phone) else getString(R.string.login_prompt_otp, it)
            binding.editPhoneNumber.hint = getString(if (it == null) R.string.login_hint_phone else R.string.login_hint_otp)
            binding.buttonNext.text = getString(if (it == null) R.string.next else R.string.sign_in)
        }

        // True goes to the details screen and false to the home. Resetting to null matters because
        // LiveData hands its last value to a new observer, which would navigate again when this
        // view is recreated.
        viewModel.signedIn.observe(viewLifecycleOwner) {
            if (it != null) {
                (activity as AppActivity).onLoadingStop()
                viewModel.signedIn.value = null
                navController.navigate(
                    if (it) R.id.action_loginFragment_to_userDetailsFragment else R.id.action_loginFragment_to_drawerFragment
                )
            }
        }

        // Reset after showing, so a recreated view does not show the same error again.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                (activity as AppActivity).onLoadingStop()
                (activity as AppActivity).showGeneralMessage(it)
                viewModel.errorMessage.value = null
            }
        }
    }

    /**
     * versionName can be null, so orEmpty prints an empty string instead.
     */
    private fun versionName(): String =
        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName.orEmpty()

    /**
     * Uses the same defaults, "default" and "prod", as the dialog, so an unset preference shows
     * the way the dialog preselects it.
     */
    private fun showModeEnv() {
        binding.textModeEnv.text = getString(
            R.string.mode_env,
            spm.getValueString(SharedPreferencesManager.MODE, "default"),
            spm.getValueString(SharedPreferencesManager.ENV, "prod"),
            spm.getValueString(SharedPreferencesManager.CUSTOM_APP_ID)
        )
    }

    /** The environment and app mode (a custom app id is what EnvModeHelper sends as the app's id). */
    private fun showModeDialog() {
        val dialog = DialogModeBinding.inflate(layoutInflater)
        val envs = mapOf(R.id.radio_prod to "prod", R.id.radio_staging to "staging", R.id.radio_lab to "lab")
        val modes = mapOf(
            R.id.radio_default to "default", R.id.radio_play_store to "play_store", R.id.radio_sales to "sales",
            R.id.radio_translator to "translator", R.id.radio_custom to "custom"
        )
        // first throws if the stored value is not in the map. The dialog only saves the map's own
        // values, and unset values fall back to the defaults, which are in the maps.
        dialog.groupEnv.check(envs.entries.first { it.value == spm.getValueString(SharedPreferencesManager.ENV, "prod") }.key)
        dialog.groupMode.check(modes.entries.first { it.value == spm.getValueString(SharedPreferencesManager.MODE, "default") }.key)
        dialog.editCustomAppId.setText(spm.getValueString(SharedPreferencesManager.CUSTOM_APP_ID))
        MaterialAlertDialogBuilder(requireContext())
            .setView(dialog.root)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                val mode = modes.getValue(dialog.groupMode.checkedRadioButtonId)
                // getValue relies on a radio being checked in each group, which the two check
                // calls above guarantee.
                spm.save(SharedPreferencesManager.ENV, envs.getValue(dialog.groupEnv.checkedRadioButtonId))
                spm.save(SharedPreferencesManager.MODE, mode)
                // An empty custom id outside custom mode makes EnvModeHelper.getAppID fall back to
                // the stored or built-in id.
                spm.save(SharedPreferencesManager.CUSTOM_APP_ID, if (mode == "custom") dialog.editCustomAppId.text.toString().trim() else "")
                // Refreshes the label so the new values show without reopening the screen.
                showModeEnv()
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }
}
