/*
 * Shows the last booking screen, whose one button only forwards the tap to the host activity
 * through OnDoneClickListener.
 */
package za.co.zenlarel.zenlarel.fragments.bookTrip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtDoneBinding

class BTDoneFragment : Fragment() {
    private lateinit var binding: ZpFragmentBtDoneBinding
    private var listener: OnDoneClickListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ZpFragmentBtDoneBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonNext.setOnClickListener { onDoneClick() }
    }

    fun onDoneClick(){
        listener?.onDoneClick()
    }

    interface OnDoneClickListener{
        fun onDoneClick()
    }

    /**
     * The host must implement OnDoneClickListener; any other context makes attaching throw a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is OnDoneClickListener){
            listener = context
        }
        else{
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detaching, the listener is null, so onDoneClick's safe call skips the host.
        listener=null
    }
}
