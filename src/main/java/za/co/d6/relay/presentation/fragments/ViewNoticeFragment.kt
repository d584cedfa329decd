package za.co.d6.relay.presentation.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import java.util.Currency
import java.util.Locale
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentViewNoticeBinding
import za.co.d6.relay.domain.models.Notice
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.views.components.AlbumComponentView
import za.co.d6.relay.presentation.views.components.BaseComponentView
import za.co.d6.relay.presentation.views.components.ComponentView
import za.co.d6.relay.presentation.views.components.ContactComponentView
import za.co.d6.relay.presentation.views.components.EventComponentView
import za.co.d6.relay.presentation.views.components.FileComponentView
import za.co.d6.relay.presentation.views.components.ImageComponentView
import za.co.d6.relay.presentation.views.components.LocationComponentView
import za.co.d6.relay.presentation.views.components.ProgressBarComponentView
import za.co.d6.relay.presentation.views.components.RecipientComponentView
import za.co.d6.relay.presentation.views.components.ResponseComponentView
import za.co.d6.relay.presentation.views.components.TextComponentView
import za.co.d6.relay.presentation.views.components.WebComponentView
import za.co.d6.relay.presentation.views.components.YoutubeComponentView
import za.co.d6.relay.presentation.views.components.payments.FixedPaymentComponentView
import za.co.d6.relay.presentation.views.components.payments.ItemisedPaymentComponentView
import za.co.d6.relay.presentation.views.components.payments.OpenPaymentComponentView
import za.co.d6.relay.presentation.views.components.payments.PaymentComponentView
import za.co.d6.relay.presentation.views.components.responses.BooleanResponseComponentView
import za.co.d6.relay.presentation.views.components.responses.ChoiceResponseComponentView
import za.co.d6.relay.presentation.views.components.responses.FileResponseComponentView
import za.co.d6.relay.presentation.views.components.responses.ImageResponseComponentView
import za.co.d6.relay.presentation.views.components.responses.TextResponseComponentView
import za.co.d6.relay.utils.DateHelper
import za.co.d6.relay.viewModels.NoticeViewModel

/**
 * One notice: its blocks in order for the chosen recipient, what they report handed on to the view
 * model, and the changed answers submitted.
 */
class ViewNoticeFragment : BaseFragment("View Notice") {

    private val viewModel: NoticeViewModel by sharedViewModel()
    private lateinit var binding: FragmentViewNoticeBinding
    private var recipientId: UUID? = null
    /** the answer blocks shown, by component id */
    private val responseViews = LinkedHashMap<UUID, ResponseComponentView>()
    /** the answer block waiting for the file or image the user picks */
    private var picking: ResponseComponentView? = null

    private val pickContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) when (val view = picking) {
            is FileResponseComponentView -> view.setFile(uri)
            is ImageResponseComponentView -> view.setImage(uri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentViewNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val noticeId = requireArguments().getSerializable("notice_id") as UUID
        binding.containerSubmit.visibility = View.GONE
        binding.containerPaymentTotal.visibility = View.GONE
        binding.buttonSubmit.text = getString(R.string.submit)
        binding.buttonSubmit.setOnClickListener { submit(noticeId) }

        viewModel.notice.value = null
        viewModel.notice.observe(viewLifecycleOwner) { notice -> notice?.takeIf { it.id == noticeId }?.let { show(it) } }
        viewModel.dirty.observe(viewLifecycleOwner) { dirty ->
            binding.containerSubmit.visibility = if (dirty.values.any { it }) View.VISIBLE else View.GONE
        }
        viewModel.payFor.observe(viewLifecycleOwner) { payFor ->
            val total = payFor.values.sum()
            binding.containerPaymentTotal.visibility = if (total > 0) View.VISIBLE else View.GONE
            binding.textTotal.text = (viewModel.currencySymbol ?: "") + String.format(Locale.getDefault(), "%.2f", total / 100.0)
        }
        viewModel.submitted.observe(viewLifecycleOwner) {
            if (it == true) {
                (activity as AppActivity).showGeneralToast(getString(R.string.answers_sent))
                viewModel.submitted.value = false
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it?.let { message -> (activity as AppActivity).showGeneralMessage(message) }
            viewModel.errorMessage.value = null
        }
        viewModel.getNotice(noticeId)
    }

    private fun show(notice: Notice) {
        binding.notice = notice
        binding.textTitle.text = notice.title
        binding.textCommunityName.text = notice.communityName
        binding.textDate.text = notice.createdAt?.let { DateHelper.dateToString(it, "dd MMMM yyyy, HH:mm") }

        if (recipientId == null || notice.recipients.none { it.id == recipientId }) recipientId = notice.recipients.firstOrNull()?.id
        binding.containerRecipients.visibility = if (notice.recipients.size > 1) View.VISIBLE else View.GONE
        binding.spinnerRecipient.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, notice.recipients.map { it.name })
        binding.spinnerRecipient.setSelection(notice.recipients.indexOfFirst { it.id == recipientId }.coerceAtLeast(0))
        binding.spinnerRecipient.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (notice.recipients[position].id != recipientId) {
                    recipientId = notice.recipients[position].id
                    buildComponents(notice)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        buildComponents(notice)
    }

    /** The notice's blocks in order, each handed its model and its listeners. */
    private fun buildComponents(notice: Notice) {
        binding.containerComponents.removeAllViews()
        responseViews.clear()
        viewModel.dirty.value = emptyMap()
        viewModel.payFor.value = emptyMap()
        val context = requireActivity()
        for (component in notice.components) {
            val model = component.model ?: continue
            val view: BaseComponentView = when (component.type) {
                "text" -> TextComponentView(context)
                "image" -> ImageComponentView(context)
                "file" -> FileComponentView(context)
                "album" -> AlbumComponentView(context)
                "youtube" -> YoutubeComponentView(context)
                "web_view" -> WebComponentView(context)
                "location" -> LocationComponentView(context)
                "contact" -> ContactComponentView(context)
                "event" -> EventComponentView(context)
                "progress_bar" -> ProgressBarComponentView(context)
                "payment_fixed" -> FixedPaymentComponentView(context)
                "payment_itemised" -> ItemisedPaymentComponentView(context)
                "payment_open" -> OpenPaymentComponentView(context)
                "response_boolean" -> BooleanResponseComponentView(context)
                "response_choice" -> ChoiceResponseComponentView(context)
                "response_file" -> FileResponseComponentView(context)
                "response_image" -> ImageResponseComponentView(context)
                "response_text" -> TextResponseComponentView(context)
                else -> continue
            }
            view.actionListener = object : BaseComponentView.OnComponentActionedListener {
                override fun onComponentActioned(action: String, componentId: UUID) = viewModel.onComponentActioned(action, componentId)
            }
            if (view is ResponseComponentView) {
                responseViews[component.id] = view
                view.dirtyListener = object : ResponseComponentView.DirtyListener {
                    override fun onDirtyChanged(componentId: UUID, dirty: Boolean) = viewModel.onDirtyChanged(componentId, dirty)
                }
                if (view is FileResponseComponentView || view is ImageResponseComponentView) {
                    view.setOnClickListener {
                        picking = it.tag as ResponseComponentView
                        pickContent.launch(if (view is ImageResponseComponentView) "image/*" else "*/*")
                    }
                }
            }
            if (view is PaymentComponentView) {
                view.payForListener = object : PaymentComponentView.PayForListener {
                    override fun onPayForChanged(componentId: UUID, amount: Long) = viewModel.onPayForChanged(componentId, amount)
                    override fun setCurrency(currency: Currency, symbol: String) {
                        viewModel.currency = currency
                        viewModel.currencySymbol = symbol
                    }
                }
            }
            binding.containerComponents.addView(view)
            when (view) {
                is ComponentView -> view.setNotice(notice.id, component.id, model)
                is RecipientComponentView -> view.setNotice(notice.id, component.id, recipientId!!, model)
            }
        }
    }

    /** Every required question answered, then the changed answers sent. */
    private fun submit(noticeId: UUID) {
        if (responseViews.values.any { !it.canSubmit() }) {
            (activity as AppActivity).showGeneralMessage(getString(R.string.answers_required))
            return
        }
        val dirty = viewModel.dirty.value.orEmpty()
        val answers = responseViews.filterKeys { dirty[it] == true }.values.mapNotNull { it.getAnswer() }
        viewModel.submit(noticeId, recipientId!!, answers)
    }
}
