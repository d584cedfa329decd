package za.co.d6.relay.presentation.fragments

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import za.co.d6.relay.R
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.MainViewModel

/**
 * Asks the user to rate the app: yes sends a good rating, not really asks what could be better
 * and sends that, later asks the server to remind this installation another time.
 */
object AppRatingDialog {

    fun show(fragment: Fragment, mainViewModel: MainViewModel) {
        val context = fragment.requireContext()
        mainViewModel.ratingDone.observe(fragment.viewLifecycleOwner) {
            if (it != true) return@observe
            mainViewModel.ratingDone.value = null
            (fragment.requireActivity() as AppActivity).showGeneralToast(context.getString(R.string.rate_app_thanks))
        }
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.rate_app_title)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.rate_app_yes) { _, _ -> mainViewModel.submitAppRating(false, null) }
            .setNeutralButton(R.string.rate_app_later) { _, _ -> mainViewModel.remindAppRatingLater() }
            .setNegativeButton(R.string.rate_app_no) { _, _ ->
                val feedback = EditText(context)
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.rate_app_feedback)
                    .setView(feedback)
                    .setPositiveButton(R.string.send) { _, _ -> mainViewModel.submitAppRating(true, feedback.text.toString().ifBlank { null }) }
                    .show()
            }
            .show()
    }
}
