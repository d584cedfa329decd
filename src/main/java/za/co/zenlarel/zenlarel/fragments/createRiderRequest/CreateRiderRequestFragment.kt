/*
 * Lets the user describe a rider request and pick one of their named organisations, then hands
 * control back to the host activity. The activity-scoped CreateRiderRequestViewModel supplies the
 * user and the organisation to preselect (initOrgId), and it receives the chosen riderId and the
 * description. Observing the user fills the spinner. Picking an item writes riderId, and typing
 * enables Next and updates the character counter. Next stores the description before calling the
 * host's onCreateClick, and the host must implement OnCreateClickListener or attaching fails.
 */
package za.co.zenlarel.zenlarel.fragments.createRiderRequest

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.ArrayList
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpFragmentCreateRiderRequestBinding
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.viewmodels.CreateRiderRequestViewModel

class CreateRiderRequestFragment : Fragment() {

    private var listener: OnCreateClickListener? = null

    private lateinit var binding: ZpFragmentCreateRiderRequestBinding
    /**
     * Holds only named organisations, in the same order as the spinner's strings, so a spinner
     * position indexes this list directly; it is first assigned inside the user observer.
     */
    private lateinit var organisations: List<Organisation>
    private var organisationId: UUID? = null
    private lateinit var model: CreateRiderRequestViewModel
    private var user: User? = null
    /**
     * Spinner index to select once the adapter is set; it is not reset between user updates.
     */
    private var initOrgPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to the activity, so other fragments of the same activity share this model
        // instance and its values.
        model = ViewModelProvider(requireActivity()).get(CreateRiderRequestViewModel::class.java)
        binding = ZpFragmentCreateRiderRequestBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is the lifecycle owner here, so this observer is removed when this view is
        // destroyed.
        model.user.observe(viewLifecycleOwner) { user ->
            organisations = user.organisations.filter { it.name != null }
            val list = ArrayList<String>()
            // When several organisations match initOrgId, the last match wins. When none match,
            // initOrgPosition keeps its earlier value, which starts at 0.
            for (i in organisations.iterator().withIndex()) {
                if (i.value.name != null) {
                    list.add(i.value.name!!)
                }

                // Example: if initOrgId equals the id of the second named organisation,
                // initOrgPosition becomes 1 and the spinner opens on that organisation.
                if (i.value.id == model.initOrgId.value) {
                    initOrgPosition = i.index
                }
            }

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.zp_simple_spinner_layout_dark, list
            )

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Each user update builds and sets a fresh adapter, so the spinner always mirrors the
            // latest organisation list.
            binding.spinnerOrganisations.adapter = adapter

            this.user = user

            // Selection is set after the adapter so the position refers to the new list.
            binding.spinnerOrganisations.setSelection(initOrgPosition)
        }

        binding.spinnerOrganisations.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // The position matches this list because the adapter's strings were built from it
                // in the same order.
                val organisation = organisations[position]
                organisationId = organisation.id
                model.riderId.value = organisation.riderId
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }

        // Next starts disabled and is enabled only by a non-blank description in afterTextChanged.
        binding.buttonNext.isEnabled = false
        binding.buttonNext.setOnClickListener { onNextClick() }

        // Shows the starting length of the description, which the zp_limit_char format receives as
        // its argument.
        binding.textCharLimit.text =
            String.format(getString(R.string.zp_limit_char), binding.editDescription.text?.length)
        binding.editDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Example: typing two spaces leaves Next disabled because the text is blank, while
                // typing "a" enables it and the counter formats a length of 1.
                binding.buttonNext.isEnabled = !s.isNullOrBlank()
                binding.textCharLimit.text =
                    String.format(getString(R.string.zp_limit_char), s?.length)
            }
        })

    }

    fun onNextClick() {
        // The description is written to the model before the host is notified, so the host reads
        // the final text.
        model.description.value = binding.editDescription.text.toString()
        if (listener != null) {
            listener!!.onCreateClick()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCreateClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once detached, onNextClick still saves the description but calls no host.
        listener = null
    }

    /**
     * Implemented by the host activity to move past this step.
     */
    interface OnCreateClickListener {
        fun onCreateClick()
    }
}
