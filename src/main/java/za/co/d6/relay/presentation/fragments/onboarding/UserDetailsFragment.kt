/*
 * Collects a first and last name during onboarding and sends them through the activity-scoped
 * OnboardingViewModel. The fields are prefilled from the view model, and one TextWatcher on both
 * fields enables the next button only when both hold non-blank text. A click starts the activity's
 * loading state and calls updateMe. The userDetailsUpdated observer stops loading and, on a
 * non-null result, sets registrationRequired and pops back to loginFragment; the
 * userDetailsUpdateError observer shows the message instead.
 */
package za.co.d6.relay.presentation.fragments.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import com.zoho.livechat.android.ZohoLiveChat
import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import za.co.d6.relay.R
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.fragments.BaseFragment
import za.co.d6.relay.viewModels.OnboardingViewModel

class UserDetailsFragment : BaseFragment("User Details") {

    /**
     * Resolved lazily against the hosting activity, so fragments in the same activity share this
     * instance, and requireActivity is not called before the fragment is attached.
     */
    private val viewModel: OnboardingViewModel by lazy { requireActivity().getViewModel<OnboardingViewModel>() }
    private val spm = getDefaultScope().get<SharedPreferencesManager>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefilled from the view model, so names it already holds reappear when this view is
        // created again.
        requireView().findViewById<EditText>(R.id.edit_first_name).setText(viewModel.firstName)
        requireView().findViewById<EditText>(R.id.edit_last_name).setText(viewModel.lastName)

        // The heading follows isMigration and changes whenever that value changes.
        viewModel.isMigration.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.text_heading).text =
                if (it) getString(R.string.update_profile_migration)
                else getString(R.string.youre_new)
        }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The text argument is ignored and both fields are read again, which lets one watcher
            // serve both. For example, "Ann" and "  " leave the button disabled, because
            // whitespace fails isNotBlank.
            override fun afterTextChanged(text: Editable?) {
                requireView().findViewById<Button>(R.id.button_next).isEnabled = requireView().findViewById<EditText>(R.id.edit_first_name).text.toString().isNotBlank() &&
                        requireView().findViewById<EditText>(R.id.edit_last_name).text.toString().isNotBlank()
            }
        }.also {
            requireView().findViewById<EditText>(R.id.edit_first_name).addTextChangedListener(it)
            requireView().findViewById<EditText>(R.id.edit_last_name).addTextChangedListener(it)
        }
        // The names filled in above count too, before any typing.
        textWatcher.afterTextChanged(null)

        requireView().findViewById<Button>(R.id.button_next).setOnClickListener {
            (activity as AppActivity).onLoadingStart()
            viewModel.updateMe(
                requireView().findViewById<EditText>(R.id.edit_first_name).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_last_name).text.toString()
            )
        }

        // When this string resource is empty the help button is hidden. Otherwise a click opens
        // the live chat and logs contact_support.
        val zohoKey = getString(R.string.zoho_app_key)
        if (zohoKey.isEmpty()) {
            requireView().findViewById<TextView>(R.id.button_help).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.button_help).setOnClickListener {
                ZohoLiveChat.Chat.show()
                firebaseAnalytics.logEvent("contact_support", null)
            }
        }

        // Loading stops on every emission, including null, but navigation happens only for a
        // non-null value. Popping to loginFragment with inclusive false keeps loginFragment and
        // removes every screen above it. registrationRequired is set before the pop.
        viewModel.userDetailsUpdated.observe(viewLifecycleOwner) {
            (activity as AppActivity).onLoadingStop()

            if (it != null) {
                viewModel.registrationRequired.value = true
                Navigation.findNavController(
                    requireActivity(),
                    com.d6.aeecommunicator.R.id.nav_host_app_fragment
                ).popBackStack(R.id.loginFragment, false)
            }
        }

        viewModel.userDetailsUpdateError.observe(viewLifecycleOwner) {
            if (it != null) {
                (activity as AppActivity).onLoadingStop()
                (activity as AppActivity).showGeneralMessage(it)
                // Cleared to null because LiveData hands its last value to a new observer, which
                // would show the same message again after the view is recreated.
                viewModel.userDetailsUpdateError.value = null
            }
        }
    }
}
