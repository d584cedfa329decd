/*
 * Shows the final screen of trip creation, with a Done button and, when a deep-link URL is stored,
 * a Share button. Both buttons forward to the host activity, which must implement
 * OnTripCreatedListener. It observes the activity-scoped CreateTripViewModel. When a rider request
 * is present, it names the requestor who will be notified and posts the request's organisation id
 * to initOrgId.
 */
package za.co.zenlarel.zenlarel.fragments.createTrip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpFragmentCtDoneBinding
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.CreateTripViewModel

class CTDoneFragment : Fragment() {

    private var listener: OnTripCreatedListener? = null
    private lateinit var model: CreateTripViewModel
    private lateinit var binding: ZpFragmentCtDoneBinding
    private lateinit var spm: SharedPreferencesManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        model = ViewModelProvider(requireActivity()).get(CreateTripViewModel::class.java)
        // Built from this fragment's context, which requireContext needs attached; it is read once
        // in onViewCreated.
        spm = SharedPreferencesManager(requireContext())
        binding = ZpFragmentCtDoneBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty stored deep-link URL hides Share altogether, so no click handler is set for it.
        if (spm.getValueString(SharedPreferencesManager.DEEP_LINK_URL) == "") {
            binding.buttonShare.visibility = View.GONE
        } else {
            binding.buttonShare.setOnClickListener { if (listener != null) listener!!.onShareClick() }
        }

        binding.buttonNext.setOnClickListener { onDoneClick() }

        // A null rider request leaves the requestor text in its layout state. The fragment's view is
        // the lifecycle owner of this observer.
        model.riderRequest.observe(viewLifecycleOwner) { riderRequest ->
            if (riderRequest != null) {
                // postValue queues the update for the main thread, so initOrgId's observers see it
                // after this callback returns.
                model.initOrgId.postValue(riderRequest.organisationId)

                binding.textRequestor.visibility = View.VISIBLE
                // The format receives the rider's first name, then last name, in that order.
                binding.textRequestor.text = String.format(
                    getString(R.string.zp_requestor_will_be_notified),
                    riderRequest.riderFirstName,
                    riderRequest.riderLastName
                )
            }
        }
    }

    fun onDoneClick() {
        if (listener != null) {
            listener!!.onDoneClick()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks the interface throws, so both buttons always have a
        // receiver while attached.
        if (context is OnTripCreatedListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, both button clicks do nothing.
        listener = null
    }

    /**
     * Implemented by the host activity to finish the flow or share the stored link.
     */
    interface OnTripCreatedListener {
        fun onDoneClick()

        fun onShareClick()
    }
}
