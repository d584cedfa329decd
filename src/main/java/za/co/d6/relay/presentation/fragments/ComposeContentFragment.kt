/*
 * Lets an admin pick a community, tick its channels, write a title and body and attach picked
 * content, then sends the notice through ComposeViewModel. Four LiveData streams drive the screen:
 * communities fill the spinner, attachments redraw the file rows, and the one-shot sent and
 * errorMessage values hide the loader and are cleared once handled. Picked content is copied to
 * the cache and uploaded at once. pickingImage is set just before the picker opens and tells that
 * upload whether the content is an image. Sending waits until every attachment has an id.
 */
package za.co.d6.relay.presentation.fragments

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.chip.Chip
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentComposeContentBinding
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.viewModels.ComposeViewModel

/**
 * A community admin's new notice: the community, its channels (those the admin may post to),
 * a title, a body, and images or files, each uploaded as it is added; sent, it heads the notices.
 */
class ComposeContentFragment : BaseFragment("Compose Content") {

    private val viewModel: ComposeViewModel by viewModel()
    private lateinit var binding: FragmentComposeContentBinding
    /**
     * Kept in step with the spinner's adapter, so a spinner position indexes straight into it in
     * both onItemSelected and send.
     */
    private var communities: List<Community> = emptyList()
    /**
     * Set by the button that opened the picker and read when its result reaches attach. One picker
     * serves both buttons, so this is the only record of which one was pressed.
     */
    private var pickingImage = false

    /**
     * A cancelled pick yields a null uri and attaches nothing.
     */
    private val pick = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { attach(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentComposeContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.communities.observe(viewLifecycleOwner) {
            communities = it
            binding.spinnerCommunities.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, communities.map { c -> c.name })
        }
        viewModel.getCommunities()
        binding.spinnerCommunities.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each selection redraws the channel chips, so ticks made for another community are
            // dropped.
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) = showChannels(communities[position])
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The camera button stays hidden, so content comes only from the two picker buttons.
        binding.buttonCamera.visibility = View.GONE
        // The MIME filter narrows the picker: images only here, and anything for the file button.
        binding.buttonImage.setOnClickListener { pickingImage = true; pick.launch("image/*") }
        binding.buttonFile.setOnClickListener { pickingImage = false; pick.launch("*/*") }
        binding.editBody.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the body's length in characters, or 0 when the text is null.
                binding.textCounter.text = (s?.length ?: 0).toString()
            }
        })
        binding.buttonSend.setOnClickListener { send() }

        viewModel.attachments.observe(viewLifecycleOwner) { attachments ->
            binding.groupFiles.removeAllViews()
            // An attachment with no id is still uploading and shows its name with its progress.
            // Once the upload gives it an id, the row shows just the name.
            attachments.forEach {
                binding.groupFiles.addView(TextView(requireContext()).apply {
                    text = if (it.id == null) getString(R.string.uploading, it.file.name, it.progress) else it.file.name
                })
            }
        }
        viewModel.sent.observe(viewLifecycleOwner) {
            // The value is cleared right after it is handled, so an observer attached later, such
            // as after the view is recreated, sees null and doesn't navigate again.
            if (it == null) return@observe
            viewModel.sent.value = null
            binding.loaderCompose.visibility = View.GONE
            (requireActivity() as AppActivity).showGeneralToast(getString(R.string.notice_sent))
            // Popping up to mainFragment inclusive drops both the compose screen and the old home,
            // so a new home is built with refresh set to true.
            NavHostFragment.findNavController(this).navigate(R.id.mainFragment, Bundle().apply { putBoolean("refresh", true) }, NavOptions.Builder().setPopUpTo(R.id.mainFragment, true).build())
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.loaderCompose.visibility = View.GONE
                (requireActivity() as AppActivity).showGeneralMessage(it)
                // Cleared after it is shown, so the same message isn't shown again when the
                // observer re-attaches.
                viewModel.errorMessage.value = null
            }
        }
    }

    private fun showChannels(community: Community) {
        binding.groupChannels.removeAllViews()
        // Only the community's targetable channels become chips, and a null list gives none. Each
        // chip keeps its Channel as its tag, which send reads back.
        community.targetableChannels.orEmpty().forEach { channel ->
            binding.groupChannels.addView(Chip(requireContext()).apply {
                text = channel.name
                isCheckable = true
                tag = channel
            })
        }
    }

    /** The picked content copied into the cache under its own name, then uploaded. */
    private fun attach(uri: Uri) {
        val resolver = requireContext().contentResolver
        // The name is the provider's display name, else the uri's last path segment, else
        // attachment.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "attachment"
        // File(name).name keeps only the last path part, so a/b/report.pdf is written as
        // report.pdf inside cache/compose. An empty result, . or .. falls back to attachment. A
        // later pick with the same name overwrites the earlier copy.
        val file = File(File(requireContext().cacheDir, "compose").apply { mkdirs() }, File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment")
        // If the stream can't be opened, nothing is uploaded.
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        viewModel.upload(file, pickingImage)
    }

    private fun send() {
        // With no community loaded or none selected, the tap is ignored.
        val community = communities.getOrNull(binding.spinnerCommunities.selectedItemPosition) ?: return
        val channels = (0 until binding.groupChannels.childCount).map { binding.groupChannels.getChildAt(it) as Chip }
            .filter { it.isChecked }.map { it.tag as za.co.d6.relay.domain.models.Channel }
        when {
            // The checks run in order and stop at the first failure: a blank title marks the title
            // field, then no ticked channel, then any attachment still uploading (no id) asks the
            // user to wait.
            binding.editTitle.text.isNullOrBlank() -> binding.textField.error = getString(R.string.title_required)
            channels.isEmpty() -> (requireActivity() as AppActivity).showGeneralMessage(getString(R.string.choose_channel))
            viewModel.attachments.value.orEmpty().any { it.id == null } -> (requireActivity() as AppActivity).showGeneralMessage(getString(R.string.wait_for_uploads))
            else -> {
                // Only a valid send clears the old title error and shows the loader. The sent or
                // errorMessage observer hides the loader again.
                binding.textField.error = null
                binding.loaderCompose.visibility = View.VISIBLE
                // chipImportant's checked state is passed along with the community, channels,
                // title and body.
                viewModel.send(community, channels, binding.editTitle.text.toString(), binding.editBody.text.toString(), binding.chipImportant.isChecked)
            }
        }
    }
}
