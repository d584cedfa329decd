package za.co.d6.relay.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import za.co.d6.relay.domain.models.FullScreenImage

/**
 * The images the full-screen viewer pages through, set by the screen that opens it.
 */
class FullScreenViewModel : ViewModel() {
    val list = MutableLiveData<List<FullScreenImage>>()
}
