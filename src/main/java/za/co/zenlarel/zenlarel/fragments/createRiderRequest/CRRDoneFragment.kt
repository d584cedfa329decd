/*
 * Shows the finished screen of the rider request flow and passes the share and done taps to the
 * host activity through OnTripCreatedListener. onAttach makes sure the host implements the
 * interface and keeps a reference to it. onDetach clears that reference, so taps only reach the
 * host while the fragment is attached. The share button is hidden when no deep-link URL is stored.
 */
package za.co.zenlarel.zenlarel.fragments.createRiderRequest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import za.co.zenlarel.zenlarel.databinding.ZpFragmentCrDoneBinding
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.CreateRiderRequestViewModel

/**
 * A simple [Fragment] subclass.
 */
class CRRDoneFragment : Fragment() {

    /**
     * Set only in onAttach and cleared in onDetach. The callers use ?. so a tap after detach does
     * nothing.
     */
    private var listener: OnTripCreatedListener? = null
    private lateinit var model: CreateRiderRequestViewModel
    private lateinit var spm: SharedPreferencesManager
    private lateinit var binding: ZpFragmentCrDoneBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        model = ViewModelProvider(requireActivity())[CreateRiderRequestViewModel::class.java]
        spm = SharedPreferencesManager(requireContext())
        binding = ZpFragmentCrDoneBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty stored deep link means there is nothing to share, so the button is hidden and
        // never gets a listener.
        if (spm.getValueString(SharedPreferencesManager.DEEP_LINK_URL) == "") {
            binding.buttonShare.visibility = View.GONE
        } else {
            binding.buttonShare.setOnClickListener {
                listener?.onShareClick()
            }
        }

        binding.buttonNext.setOnClickListener {
            onDoneClick()
        }
    }

    /**
     * The next button and any outside caller both go through here, and both reach the same host
     * callback.
     */
    fun onDoneClick() {
        listener?.onDoneClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach, so a host that lacks the callbacks is found at once and not at the
        // first tap.
        if (context is OnTripCreatedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached activity from being held by the fragment.
        listener = null
    }

    interface OnTripCreatedListener {
        fun onShareClick()
        fun onDoneClick()
    }
}
