package za.co.d6.relay.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import za.co.d6.relay.R
import za.co.d6.relay.databinding.FragmentViewAlbumBinding
import za.co.d6.relay.domain.models.FullScreenImage
import za.co.d6.relay.domain.models.Image
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.adapters.AlbumAdapter
import za.co.d6.relay.viewModels.FullScreenViewModel
import za.co.d6.relay.viewModels.MediaViewModel

/**
 * One album's images (argument component_id) as a grid; tapping one opens the full-screen viewer
 * there, saving and sharing as the album allows.
 */
class ViewAlbumFragment : BaseFragment("View Album") {

    private val viewModel: MediaViewModel by sharedViewModel()
    private val fullScreenViewModel: FullScreenViewModel by sharedViewModel()
    private lateinit var binding: FragmentViewAlbumBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentViewAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AlbumAdapter(requireContext(), emptyList()) { v ->
            val album = viewModel.album.value ?: return@AlbumAdapter
            fullScreenViewModel.list.value = album.media.map {
                val image = it.attributes as Image
                FullScreenImage(it.id, image.url, image.fileName, album.sharingDownloadingEnabled)
            }
            NavHostFragment.findNavController(this).navigate(R.id.fullscreenImageFragment, Bundle().apply { putInt("position", v.tag as Int) })
        }
        binding.gridAlbum.layoutManager = GridLayoutManager(requireContext(), MediaFragment.COLUMNS)
        binding.gridAlbum.adapter = adapter
        viewModel.album.value = null
        viewModel.album.observe(viewLifecycleOwner) { album ->
            adapter.setMediaItems(album?.media.orEmpty())
            album?.let { (requireActivity() as AppActivity).supportActionBar?.title = it.name }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                (requireActivity() as AppActivity).showGeneralToast(it)
                viewModel.errorMessage.value = null
            }
        }
        viewModel.getAlbumItems(requireArguments().getSerializable("component_id") as UUID)
    }
}
