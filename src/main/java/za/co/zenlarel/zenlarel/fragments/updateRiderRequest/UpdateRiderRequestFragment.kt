/*
 * Lets the user edit a rider request's description and submit it. The ViewModel is taken from the
 * activity, so the request shown and the edited description are shared with the host activity and
 * any other fragment that gets it the same way. The text watcher keeps the character counter and
 * the update button's enabled state in step with the field. On update, the text is written to
 * model.description first and only then is the host notified through OnUpdateClickListener.
 */
package za.co.zenlarel.zenlarel.fragments.updateRiderRequest

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpFragmentUpdateRiderRequestBinding
import za.co.zenlarel.zenlarel.viewmodels.UpdateRiderRequestViewModel

class UpdateRiderRequestFragment : Fragment() {
    private lateinit var model: UpdateRiderRequestViewModel
    private lateinit var binding: ZpFragmentUpdateRiderRequestBinding
    private var listener: OnUpdateClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Using requireActivity() as the owner returns the same instance for every fragment of
        // this activity.
        model = ViewModelProvider(requireActivity()).get(UpdateRiderRequestViewModel::class.java)
        binding = ZpFragmentUpdateRiderRequestBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers only once the view lifecycle is started, after the watcher below is
        // registered, so this setText also refreshes the counter and button; each new emission
        // overwrites any edits made so far.
        model.riderRequest.observe(viewLifecycleOwner) { riderRequest ->
            binding.editDescription.setText(riderRequest.description)
        }

        // Sets the counter before any model data arrives, so it usually shows 0 at this point.
        binding.textCharLimit.text =
            String.format(getString(R.string.zp_limit_char), binding.editDescription.text.length)

        val textWatcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input is blank: for "  " the counter shows 2 while the button
                // stays disabled.
                binding.buttonUpdate.isEnabled = s?.isNotBlank() ?: false
                binding.textCharLimit.text = String.format(getString(R.string.zp_limit_char), s?.length)
            }
        }
        // Stays disabled until the watcher sees non-blank text.
        binding.buttonUpdate.isEnabled = false
        binding.editDescription.addTextChangedListener(textWatcher)
        binding.buttonUpdate.setOnClickListener { onUpdateClick() }
    }

    private fun onUpdateClick() {
        // Written before the callback runs, so the new value is already in the shared model when
        // the host handles the click.
        model.description.value = binding.editDescription.text.toString()
        listener?.onUpdateClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time if the host lacks the interface.
        if (context is OnUpdateClickListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnUpdateClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnUpdateClickListener{
        fun onUpdateClick()
    }
}
