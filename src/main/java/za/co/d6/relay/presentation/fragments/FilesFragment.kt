/*
 * Shows a paged list of resources for the community in MainViewModel.currentFilter, with a row of
 * checkboxes that narrow it by type or resource category. The checked keys live in selected. Every
 * change to the filter or the boxes reloads from the first page, and reaching the bottom asks for
 * the next. FileViewModel, shared at activity scope, holds the list, loading and error state that
 * the observers render. ResourceAdapter mixes in ad rows from AdAdapter when the relevant
 * communities have banner ads, and a tapped row opens its file in an outside app through
 * FileOpener.
 */
package za.co.d6.relay.presentation.fragments

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.databinding.FragmentFilesBinding
import za.co.d6.relay.databinding.ListItemResourceFileBinding
import za.co.d6.relay.domain.models.Image
import za.co.d6.relay.domain.models.resources.FileResource
import za.co.d6.relay.domain.models.resources.Resource
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.adapters.AdAdapter
import za.co.d6.relay.utils.CommunityHelper
import za.co.d6.relay.utils.FileHelper
import za.co.d6.relay.utils.GlideApp
import za.co.d6.relay.viewModels.FileViewModel
import za.co.d6.relay.viewModels.MainViewModel
import za.co.d6.fileopener.FileOpener

/**
 * The resources tab: the chosen community's files and images, newest first, a page at a time,
 * filtered by type and resource category; tapping one opens it.
 */
class FilesFragment : BaseFragment("Resources") {

    private val mainViewModel: MainViewModel by sharedViewModel()
    private val viewModel: FileViewModel by sharedViewModel()
    private lateinit var binding: FragmentFilesBinding
    /**
     * Holds the keys of the checked filter boxes, with type keys and category ids mixed together.
     * load splits them by class.
     */
    private val selected = LinkedHashSet<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ResourceAdapter()
        binding.listResources.layoutManager = LinearLayoutManager(requireContext())
        binding.listResources.adapter = adapter
        binding.listResources.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Once the list can't scroll any further down, the next page is requested.
                if (!recyclerView.canScrollVertically(1)) load(false)
            }
        })
        binding.listFilters.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.refresh.setOnRefreshListener { load(true) }

        mainViewModel.currentFilter.observe(viewLifecycleOwner) {
            // A new community has other categories, so the old ticks are dropped before the boxes
            // are rebuilt.
            selected.clear()
            // Categories are merged across communities and deduplicated by id, so a category that
            // two communities share appears once, after the files and images boxes.
            binding.listFilters.adapter = FilterAdapter(filterOptions())
            load(true)
        }
        // LiveData calls the observer only after a value has been set, so with no community chosen
        // the boxes are built here. The first page is loaded only if the shared view model holds
        // no list yet.
        if (mainViewModel.currentFilter.value == null) {
            binding.listFilters.adapter = FilterAdapter(filterOptions())
            if (viewModel.resources.value == null) load(true)
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.refresh.isRefreshing = it }
        viewModel.resources.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list.orEmpty())
            // Only an empty list shows the empty notice. A null list, meaning nothing is loaded
            // yet, hides it.
            binding.emptyData.visibility = if (list?.isEmpty() == true) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                (requireActivity() as AppActivity).showGeneralToast(it)
                viewModel.errorMessage.value = null
            }
        }
    }

    /** The two types, then the resource categories of the chosen community, or of all of them. */
    private fun filterOptions(): List<Pair<Any, String>> =
        listOf<Pair<Any, String>>(Globals.NOTICE_TYPE_FILE to getString(R.string.filter_files), Globals.NOTICE_TYPE_IMAGE to getString(R.string.filter_images)) +
            (mainViewModel.currentFilter.value?.let { listOf(it) } ?: CommunityHelper.communities)
                .flatMap { it.resourceCategories.orEmpty() }.distinctBy { it.id }.map { it.id to it.name }

    private fun load(reset: Boolean) {
        // String keys are sent as the types and UUID keys as the category ids. An empty group is
        // sent as null, and reset true starts from the first page.
        viewModel.loadResources(
            mainViewModel.currentFilter.value?.id,
            selected.filterIsInstance<String>().ifEmpty { null },
            selected.filterIsInstance<UUID>().ifEmpty { null },
            reset
        )
    }

    private fun open(resource: Resource<*>) {
        val (url, type, name) = when (val attributes = resource.attributes) {
            is FileResource -> Triple(attributes.url, attributes.mimeType, attributes.fileName)
            is Image -> Triple(attributes.url, "image/*", attributes.fileName)
            else -> return
        }
        // If no app can open the type, the platform's ActivityNotFoundException becomes a toast.
        try {
            FileOpener.openFile(requireContext(), url, type, name) {}
        } catch (e: ActivityNotFoundException) {
            (requireActivity() as AppActivity).showGeneralToast(getString(R.string.no_app_to_open))
        }
    }

    private inner class FilterAdapter(private val options: List<Pair<Any, String>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = options.size

        /**
         * Each row is a bare CheckBox.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (key, name) = options[position]
            (holder.itemView as CheckBox).apply {
                // The old listener is removed before isChecked is set, so rebinding a recycled box
                // doesn't fire it and change selected or reload.
                setOnCheckedChangeListener(null)
                text = name
                isChecked = key in selected
                // A tick adds its key and an untick removes it. Either way, the list reloads from
                // the first page.
                setOnCheckedChangeListener { _, checked ->
                    if (checked) selected += key else selected -= key
                    load(true)
                }
            }
        }
    }

    private inner class ResourceAdapter : AdAdapter(requireActivity()) {
        private var items: List<Resource<*>> = emptyList()

        fun setItems(list: List<Resource<*>>) {
            items = list
            resetList()
            notifyDataSetChanged()
        }

        /**
         * Worked out on each call, so ads follow the current choice: the chosen community's flag,
         * or any community's flag when all are shown.
         */
        private val withAds get() = (mainViewModel.currentFilter.value?.let { listOf(it) } ?: CommunityHelper.communities).any { it.adsBannersEnabled }

        /** With ads on, an ad row leads each run of AD_EVERY resources. */
        private fun isAd(position: Int) = withAds && position % (AD_EVERY + 1) == 0

        /**
         * Maps a list position to a resource index by subtracting the ads at and before it. With
         * AD_EVERY at 5, the ads sit at 0, 6 and 12. Position 1 gives index 0, position 5 gives 4,
         * and position 7 gives 7 - 1 - 1 = 5.
         */
        private fun item(position: Int) = items[if (withAds) position - position / (AD_EVERY + 1) - 1 else position]

        /**
         * Adds one ad for each started run of AD_EVERY resources. For example, 7 resources take 7
         * + (7 + 4) / 5 = 9 rows, with ads at 0 and 6, and no resources give 0 rows.
         */
        override fun getItemCount() = if (withAds) items.size + (items.size + AD_EVERY - 1) / AD_EVERY else items.size

        override fun getItemViewType(position: Int) = if (isAd(position)) TYPE_AD else TYPE_RESOURCE

        /**
         * Ad rows get AdAdapter's holder, and the rest inflate the resource row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == TYPE_AD) super.onCreateViewHolder(parent, viewType)
            else ResourceHolder(ListItemResourceFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ResourceHolder) {
                // Any holder that isn't a ResourceHolder is an ad and is bound by AdAdapter with
                // the resources zone.
                onBindViewHolder(holder, position, R.integer.adyo_zone_resources)
                return
            }
            val resource = item(position)
            val b = holder.binding
            // The title shows the creation date in the medium style of the device locale.
            b.textTitle.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(resource.createdAt)
            when (val attributes = resource.attributes) {
                is FileResource -> {
                    b.resource = attributes
                    b.textSize.text = FileHelper.humanReadableByteCountSI(attributes.bytes)
                    b.imageFileType.setImageResource(R.drawable.ic_file)
                }
                is Image -> {
                    b.resource = FileResource(attributes.fileName, attributes.url, "image/*", 0)
                    b.textSize.text = getString(R.string.filter_images)
                    GlideApp.with(requireContext()).load(attributes.mediumUrl ?: attributes.url).placeholder(R.drawable.ic_file).into(b.imageFileType)
                }
            }
            // Applies the binding at once so the row is complete before it is drawn.
            b.executePendingBindings()
            b.root.setOnClickListener { open(resource) }
        }
    }

    private class ResourceHolder(val binding: ListItemResourceFileBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The number of resources in each ad run, used by isAd, item and getItemCount.
         */
        const val AD_EVERY = 5
        const val TYPE_RESOURCE = 0
        const val TYPE_AD = 1
    }
}
