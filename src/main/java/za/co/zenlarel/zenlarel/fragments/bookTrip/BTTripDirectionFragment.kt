/*
 * Shows the event from the shared BookTripViewModel and lets the user choose a trip to or from it.
 * Direction defaults to Globals.TO when the view is built and is rewritten on each toggle change,
 * so later steps that read the model see the last selection. The Next button forwards to the
 * hosting activity, which onAttach requires to implement OnNextClickListener.
 */
package za.co.zenlarel.zenlarel.fragments.bookTrip

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import java.util.ArrayList

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtTripDirectionBinding
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.BookTripViewModel
import za.co.zenlarel.zenlarel.views.MultiToggleTextButton

class BTTripDirectionFragment : Fragment() {

    interface OnNextClickListener {
        fun onNextClick()
    }

    private lateinit var binding: ZpFragmentBtTripDirectionBinding
    private lateinit var model: BookTripViewModel
    private var listener: OnNextClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZpFragmentBtTripDirectionBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        model = ViewModelProvider(activity as ViewModelStoreOwner).get(BookTripViewModel::class.java)

        // Order matters: the selection handler below treats position 0 as TO and 1 as FROM.
        val options = ArrayList<String>()
        options.add(getString(R.string.zp_to))
        options.add(getString(R.string.zp_from))
        binding.buttonToggleTripType.addButtons(options)

        binding.textEventName.text = model.event.value?.name + "?"
        binding.textEventAddress.text = model.event.value?.address
        // With no address, the whole address row is hidden instead of showing a blank field.
        if(model.event.value?.address == null) {
            binding.containerEventAddress.visibility = View.GONE
        }
        binding.textDirection.text = getString(R.string.zp_need_trip_to_event)
        // Reset to TO whenever the view is created, matching the direction text set just above. A
        // FROM choice made earlier is not kept when the view is rebuilt.
        model.direction.value = Globals.TO

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonToggleTripType.setOnItemSelectedListener(object: MultiToggleTextButton.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // Any position other than 0 means FROM.
                if(position == 0) {
                    binding.textDirection.text = getString(R.string.zp_need_trip_to_event)
                    model.direction.value = Globals.TO
                } else {
                    binding.textDirection.text = getString(R.string.zp_need_trip_from_event)
                    model.direction.value = Globals.FROM
                }
            }
        })

        binding.buttonOpenLocation.setOnClickListener {
            val address = "12 Sample Street, Exampleville"
            // geo:0,0 with a q parameter asks a maps app to search for the encoded address rather
            // than open fixed coordinates.
            val uri = String.format("geo:0,0?q=%s", Uri.encode(address))
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context?.startActivity(intent)
        }

        binding.buttonNext.setOnClickListener {
            onNextClick()
        }
    }

    fun onNextClick() {
        listener?.onNextClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws during attach, so a host without the interface fails at once rather than on the
        // first Next press.
        if (context is OnNextClickListener) {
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
