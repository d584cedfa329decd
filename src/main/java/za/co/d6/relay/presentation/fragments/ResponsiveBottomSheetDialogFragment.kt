/*
 * Subclasses get a dialog whose sheet behavior is set before it is first shown, so the sheet opens
 * in the expanded state.
 */
package za.co.d6.relay.presentation.fragments

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens fully expanded, whatever the screen's height.
 */
open class ResponsiveBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With the collapsed state skipped, dragging the sheet down hides it instead of
            // stopping at the peek height.
            behavior.skipCollapsed = true
        }
}
