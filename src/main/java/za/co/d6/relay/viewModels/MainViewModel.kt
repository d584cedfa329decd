package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.models.BlockMessage
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.domain.models.CommunitySubscriptionUpdate
import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.repositories.MainRepository
import za.co.d6.relay.domain.useCases.DeleteCommunitySubscriptionUpdateUseCase
import za.co.d6.relay.domain.useCases.GetCommunitySubscriptionUpdatesUseCase
import za.co.d6.relay.domain.useCases.UnsubscribeCommunityUseCase
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

/**
 * The home shell's state: the community chosen (null for all of them), the signed-in user, the
 * pending community subscription updates, and whether the tabs must reload.
 */
class MainViewModel(
    application: Application,
    private val getCommunitySubscriptionUpdatesUseCase: GetCommunitySubscriptionUpdatesUseCase,
    private val deleteCommunitySubscriptionUpdateUseCase: DeleteCommunitySubscriptionUpdateUseCase,
    private val unsubscribeCommunityUseCase: UnsubscribeCommunityUseCase,
    private val mainRepository: MainRepository
) : AndroidViewModel(application) {

    val currentFilter = MutableLiveData<Community>()
    val refresh = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()
    val communitySubscriptionUpdates = MutableLiveData<List<CommunitySubscriptionUpdate>?>()
    val user = MutableLiveData<User>()
    val blockMessage = MutableLiveData<BlockMessage?>()
    /** true once a rating is sent or put off */
    val ratingDone = MutableLiveData<Boolean?>()

    fun getCommunitySubscriptionUpdates() {
        // The list already shown is not offered again while the fresh one loads.
        communitySubscriptionUpdates.value = null
        launch {
            communitySubscriptionUpdates.postValue(
                getCommunitySubscriptionUpdatesUseCase.getCommunitySubscriptionUpdates(
                    EnvModeHelper(getApplication<Application>().baseContext).getAppID()
                ).getOrThrow()
            )
        }
    }

    fun deleteCommunitySubscriptionUpdates(id: UUID) {
        launch { deleteCommunitySubscriptionUpdateUseCase.deleteCommunitySubscriptionUpdate(id).getOrThrow() }
    }

    fun unsubscribeCommunity(id: UUID) {
        launch { unsubscribeCommunityUseCase.unsubscribeCommunity(id).getOrThrow() }
    }

    fun getBlockedMessage(version: String) {
        launch {
            blockMessage.postValue(
                mainRepository.getBlockedMessage(EnvModeHelper(getApplication<Application>().baseContext).getAppID(), version).getOrThrow()
            )
        }
    }

    fun submitAppRating(isNegative: Boolean, body: String?) {
        launch { ratingDone.postValue(mainRepository.submitAppRating(isNegative, body).getOrThrow()) }
    }

    fun remindAppRatingLater() {
        launch { ratingDone.postValue(mainRepository.remindAppRatingLater().getOrThrow()) }
    }

    /**
     * Forgets what was loaded for the chosen community; the choice itself stays.
     */
    fun clear() {
        communitySubscriptionUpdates.value = null
        errorMessage.value = null
    }

    /** NonCancellable: Leave relaunches the app at once, and its calls must still reach the server. */
    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch(NonCancellable) {
            try {
                block()
            } catch (e: Exception) {
                errorMessage.postValue(ExceptionHelper.handle(getApplication<Application>().baseContext, e))
            }
        }
    }
}
