package za.co.zenlarel.zenlarel.utils

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import za.co.zenlarel.zenlarel.databinding.ZpDialogReasonBinding

/**
 * Asks for the reason of a cancellation or rejection: the message above a text field. OK hands on
 * the reason typed; Cancel, back or a tap outside calls onCancelled.
 */
object ReasonDialogHelper {

    interface OnReasonDialogDismissedListener {
        fun onReasonSubmitted(reason: String)
        fun onCancelled()
    }

    fun showReasonDialog(context: Context, message: String, listener: OnReasonDialogDismissedListener) {
        val binding = ZpDialogReasonBinding.inflate(LayoutInflater.from(context))
        binding.textMessage.text = message
        var submitted = false
        AlertDialog.Builder(context)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                submitted = true
                listener.onReasonSubmitted(binding.editReason.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { if (!submitted) listener.onCancelled() }
            .show()
    }
}
