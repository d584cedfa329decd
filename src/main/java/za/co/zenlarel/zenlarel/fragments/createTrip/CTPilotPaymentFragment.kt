/*
 * Shows the payment step of trip creation. Its only action is a Create button that forwards to the
 * host activity's onCreateClick. It keeps no state beyond the view binding and the listener.
 */
package za.co.zenlarel.zenlarel.fragments.createTrip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import za.co.zenlarel.zenlarel.databinding.ZpFragmentCtPilotPaymentBinding

class CTPilotPaymentFragment : Fragment() {

    private var listener: OnCreateClickListener? = null

    private lateinit var binding: ZpFragmentCtPilotPaymentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ZpFragmentCtPilotPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonCreate.setOnClickListener {
            onNextClick()
        }
    }

    /**
     * Does nothing when no host is attached.
     */
    fun onNextClick() {
        if (listener != null) {
            listener!!.onCreateClick()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement this class's own OnCreateClickListener, which is a separate type
        // from the one in CreateRiderRequestFragment; otherwise attaching throws.
        if (context is OnCreateClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host here means later clicks call nothing.
        listener = null
    }

    interface OnCreateClickListener {
        fun onCreateClick()
    }
}
