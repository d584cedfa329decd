package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.useCases.profile.GetMeUseCase
import za.co.d6.relay.domain.useCases.profile.UpdateMeUseCase
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

/**
 * Loads the user and saves their names; every loaded or saved user is posted to user, failures to
 * errorMessage.
 */
class ProfileViewModel(
    application: Application,
    private val getMeUseCase: GetMeUseCase,
    private val updateMeUseCase: UpdateMeUseCase
) : AndroidViewModel(application) {

    val user = MutableLiveData<User>()
    val errorMessage = MutableLiveData<String?>()

    fun getUser() {
        launch { getMeUseCase.getMe(it).getOrThrow() }
    }

    fun updateMe(firstName: String, lastName: String) {
        launch { updateMeUseCase.updateMe(firstName, lastName, it).getOrThrow() }
    }

    private fun launch(call: suspend (appId: String) -> User) {
        viewModelScope.launch {
            try {
                user.postValue(call(EnvModeHelper(getApplication<Application>().baseContext).getAppID()))
            } catch (e: Exception) {
                errorMessage.postValue(ExceptionHelper.handle(getApplication<Application>().baseContext, e))
            }
        }
    }
}
