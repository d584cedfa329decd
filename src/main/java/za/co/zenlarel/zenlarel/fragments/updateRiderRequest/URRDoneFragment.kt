/*
 * Shows a completion screen with a next button and a share button, and forwards both clicks to the
 * hosting activity through OnDoneClickListener. onAttach stores the host as the listener and
 * onDetach clears it, so clicks reach the host only while the fragment is attached. The share
 * button is shown only when the stored DEEP_LINK_URL value is non-empty.
 */
package za.co.zenlarel.zenlarel.fragments.updateRiderRequest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import za.co.zenlarel.zenlarel.databinding.ZpFragmentUrrDoneBinding
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class URRDoneFragment: Fragment() {
    private lateinit var spm: SharedPreferencesManager
    private lateinit var binding: ZpFragmentUrrDoneBinding
    /**
     * Set in onAttach and nulled in onDetach; while null, the safe calls make clicks do nothing.
     */
    private var listener: OnDoneClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZpFragmentUrrDoneBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, not in a field initializer, because requireContext() throws before the
        // fragment is attached.
        spm = SharedPreferencesManager(requireContext())

        binding.buttonNext.setOnClickListener { onDoneClick() }

        // If the stored value is empty, the button is set to GONE and gets no click handler,
        // leaving only the next button.
        if (spm.getValueString(SharedPreferencesManager.DEEP_LINK_URL) == "") {
            binding.buttonShare.visibility = View.GONE
        } else {
            binding.buttonShare.setOnClickListener { listener?.onShareClick() }
        }
    }

    fun onDoneClick() {
        listener?.onDoneClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach time exposes a host that lacks the interface, instead of letting
        // clicks silently do nothing.
        if (context is OnDoneClickListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    interface OnDoneClickListener {
        fun onDoneClick()
        fun onShareClick()
    }
}
