/*
 * Shows the community's images as a three-column grid. It loads pages of image-type resources from
 * its own FileViewModel for the community in MainViewModel.currentFilter. Each result becomes a
 * list of Media items in a local variable that the click handler reads. A tap passes that whole
 * list to the shared FullScreenViewModel and opens the viewer at the tapped position. A filter
 * change or pull to refresh reloads from the first page, and the bottom of the grid asks for the
 * next.
 */
package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.databinding.FragmentMediaBinding
import za.co.d6.relay.domain.models.FullScreenImage
import za.co.d6.relay.domain.models.Image
import za.co.d6.relay.domain.models.Media
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.adapters.AlbumAdapter
import za.co.d6.relay.viewModels.FileViewModel
import za.co.d6.relay.viewModels.FullScreenViewModel
import za.co.d6.relay.viewModels.MainViewModel

/**
 * The gallery tab: the chosen community's images as a grid, a page at a time; tapping one opens
 * the full-screen viewer there.
 */
class MediaFragment : BaseFragment("Gallery") {

    private val mainViewModel: MainViewModel by sharedViewModel()
    private val fullScreenViewModel: FullScreenViewModel by sharedViewModel()
    /** the gallery's own pages of image resources */
    private val images: FileViewModel by viewModel()
    private lateinit var binding: FragmentMediaBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyText.setText(R.string.no_images)
        // Reassigned on every result. The click lambda reads this variable, not the list the
        // adapter started with.
        var media: List<Media> = emptyList()
        // Every shown image goes to the viewer as a FullScreenImage with the flag set to true.
        val adapter = AlbumAdapter(requireContext(), media) { v ->
            fullScreenViewModel.list.value = media.map {
                val image = it.attributes as Image
                FullScreenImage(it.id, image.url, image.fileName, true)
            }
            // The start position comes from the tapped view's tag.
            Navigation.findNavController(requireActivity(), com.d6.aeecommunicator.R.id.nav_host_drawer_fragment)
                .navigate(R.id.fullscreenImageFragment, Bundle().apply { putInt("position", v.tag as Int) })
        }
        binding.listResources.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        binding.listResources.adapter = adapter
        binding.listResources.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) load(false)
            }
        })
        binding.refresh.setOnRefreshListener { load(true) }
        mainViewModel.currentFilter.observe(viewLifecycleOwner) { load(true) }
        // The observer runs only after a value has been set, so with no community chosen the first
        // page is loaded here.
        if (mainViewModel.currentFilter.value == null) load(true)
        images.loading.observe(viewLifecycleOwner) { binding.refresh.isRefreshing = it }
        // The cast to Image holds because load asks only for the image type.
        images.resources.observe(viewLifecycleOwner) { list ->
            media = list.orEmpty().map { Media(it.id, Globals.NOTICE_TYPE_IMAGE, it.attributes as Image) }
            adapter.setMediaItems(media)
            binding.emptyData.visibility = if (list?.isEmpty() == true) View.VISIBLE else View.GONE
        }
        images.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                (requireActivity() as AppActivity).showGeneralToast(it)
                images.errorMessage.value = null
            }
        }
    }

    private fun load(reset: Boolean) {
        // Requests only the image type, with no categories.
        images.loadResources(mainViewModel.currentFilter.value?.id, listOf(Globals.NOTICE_TYPE_IMAGE), null, reset)
    }

    companion object {
        const val COLUMNS = 3
    }
}
