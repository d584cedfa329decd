/*
 * Keeps a paged resource list for a screen. loadResources fetches one page of PER_PAGE items in
 * viewModelScope and either replaces resources or adds the page to the end. page and lastPage are
 * shared between calls: a reset cancels the running job and zeroes them before fetching. Failures
 * other than cancellation post a handled message to errorMessage, and clear drops the list but
 * leaves the paging state as it is.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import za.co.d6.relay.data.repositories.ResourceRepositoryImpl
import za.co.d6.relay.data.repositories.getResources
import za.co.d6.relay.domain.models.resources.Resource
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

/**
 * The resource library's list, kept while the user moves between tabs, loaded a page at a time.
 */
class FileViewModel(application: Application, private val resourceRepository: ResourceRepositoryImpl) : AndroidViewModel(application) {

    val resources = MutableLiveData<List<Resource<*>>?>()
    val errorMessage = MutableLiveData<String?>()
    val loading = MutableLiveData(false)
    private var page = 0
    private var lastPage = false
    private var job: Job? = null

    /**
     * The first page when reset, else the next one, appended; types and categories filter it.
     */
    fun loadResources(communityId: UUID?, onlyCompTypes: List<String>?, categoryIds: List<UUID>?, reset: Boolean) {
        // Non-reset calls are dropped while a page is loading or after a short page, so repeated
        // scroll triggers can't fetch twice; a reset always goes on.
        if (!reset && (loading.value == true || lastPage)) return
        if (reset) {
            // Cancelled so an older page can't land after the reset list.
            job?.cancel()
            page = 0
            lastPage = false
        }
        loading.value = true
        job = viewModelScope.launch {
            try {
                // Pages are one-based here: with two pages loaded, page + 1 asks for page 3.
                val next = resourceRepository.getResources(
                    communityId, page + 1, PER_PAGE, onlyCompTypes, null, categoryIds,
                    EnvModeHelper(getApplication()).getAppID()
                ).getOrThrow()
                page++
                lastPage = next.size < PER_PAGE
                resources.value = (if (reset) emptyList() else resources.value.orEmpty()) + next
            } catch (e: CancellationException) {
                // Rethrown so a job cancelled by a reset ends quietly instead of posting an error.
                throw e
            } catch (e: Exception) {
                errorMessage.value = ExceptionHelper.handle(getApplication(), e)
            }
            // Reached on success and on a handled failure alike.
            loading.value = false
        }
    }

    fun clear() {
        resources.value = null
    }

    companion object {
        const val PER_PAGE = 20
    }
}
