package za.co.d6.relay.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import za.co.d6.relay.domain.models.resources.Resource

/**
 * The resource library's list, kept while the user moves between tabs.
 */
class FileViewModel : ViewModel() {

    val resources = MutableLiveData<List<Resource<*>>?>()

    fun clear() {
        resources.value = null
    }
}
