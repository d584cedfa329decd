/*
 * Shows the payment step of booking and passes its single button press to the hosting activity.
 * onAttach requires the host to implement OnBookClickListener and stores it, onViewCreated wires
 * buttonNext to onNextClick, and onDetach clears the listener so a press after detachment reaches
 * nobody.
 */
package za.co.zenlarel.zenlarel.fragments.bookTrip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtPilotPaymentBinding

class BTPilotPaymentFragment : Fragment() {

    interface OnBookClickListener {
        fun onBookClick()
    }

    private lateinit var binding: ZpFragmentBtPilotPaymentBinding
    private var listener: OnBookClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, before onViewCreated reads it. The inflater argument is not
        // used.
        binding = ZpFragmentBtPilotPaymentBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonNext.setOnClickListener {
            onNextClick()
        }
    }

    fun onNextClick() {
        // Does nothing while no host is attached.
        listener?.onBookClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is OnBookClickListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

}
