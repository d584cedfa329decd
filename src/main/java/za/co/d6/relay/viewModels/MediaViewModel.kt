/*
 * Holds one gallery album for a screen. getAlbumItems loads it by id in viewModelScope and sets
 * album, or sets errorMessage to a handled message on failure; clear resets album to null.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.models.Album
import za.co.d6.relay.domain.repositories.GalleryRepository
import za.co.d6.relay.utils.ExceptionHelper

/**
 * The gallery's album, kept while the user moves between tabs.
 */
class MediaViewModel(application: Application, private val galleryRepository: GalleryRepository) : AndroidViewModel(application) {

    val album = MutableLiveData<Album?>()
    val errorMessage = MutableLiveData<String?>()

    fun getAlbumItems(id: UUID) {
        viewModelScope.launch {
            try {
                // Set directly rather than posted, since viewModelScope resumes on the main
                // thread.
                album.value = galleryRepository.getAlbumItems(id).getOrThrow()
            } catch (e: Exception) {
                errorMessage.value = ExceptionHelper.handle(getApplication(), e)
            }
        }
    }

    fun clear() {
        album.value = null
    }
}
