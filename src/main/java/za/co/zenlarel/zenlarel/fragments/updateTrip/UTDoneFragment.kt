/*
 * Shows a completion screen whose single button forwards its click to the hosting activity through
 * OnDoneClickListener. The host is stored as the listener in onAttach and cleared in onDetach, so
 * the click reaches the host only while the fragment is attached.
 */
package za.co.zenlarel.zenlarel.fragments.updateTrip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import za.co.zenlarel.zenlarel.databinding.ZpFragmentUtDoneBinding

class UTDoneFragment: Fragment() {
    private lateinit var binding: ZpFragmentUtDoneBinding
    /**
     * Null before onAttach and after onDetach; the safe call turns a click in those periods into a
     * no-op.
     */
    private var listener: OnDoneClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZpFragmentUtDoneBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonNext.setOnClickListener{onDoneClick()}
    }

    /**
     * Public, so it can also be called from outside the fragment; it does nothing while no host is
     * attached.
     */
    fun onDoneClick() {
        listener?.onDoneClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here stops an activity without the interface from hosting this fragment.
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
    }
}
