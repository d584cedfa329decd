package za.co.d6.relay.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import za.co.d6.relay.domain.models.Album

/**
 * The gallery's album, kept while the user moves between tabs.
 */
class MediaViewModel : ViewModel() {

    val album = MutableLiveData<Album?>()

    fun clear() {
        album.value = null
    }
}
