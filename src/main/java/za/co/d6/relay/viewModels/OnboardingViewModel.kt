/*
 * Holds onboarding state across sign-up screens: the names, and flags that other screens set and
 * watch. updateMe saves the names through the use case under the app id. On success it copies the
 * names the server returned into firstName and lastName and posts the user; on failure it posts a
 * handled message to userDetailsUpdateError.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.useCases.profile.UpdateMeUseCase
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

/**
 * The sign-up flow's state: the names known so far, whether an existing account is being moved
 * over (isMigration), and whether the login screen must finish the registration.
 */
class OnboardingViewModel(
    application: Application,
    private val updateMeUseCase: UpdateMeUseCase
) : AndroidViewModel(application) {

    var firstName: String? = null
    var lastName: String? = null
    val isMigration = MutableLiveData(false)
    val registrationRequired = MutableLiveData(false)
    val userDetailsUpdated = MutableLiveData<User?>()
    val userDetailsUpdateError = MutableLiveData<String?>()

    fun updateMe(firstName: String, lastName: String) {
        viewModelScope.launch {
            try {
                val appId = EnvModeHelper(getApplication<Application>().baseContext).getAppID()
                val user = updateMeUseCase.updateMe(firstName, lastName, appId).getOrThrow()
                // Qualified because the parameters of the same names shadow these properties.
                this@OnboardingViewModel.firstName = user.firstName
                this@OnboardingViewModel.lastName = user.lastName
                // Posted only after the names are stored, so observers read the saved values.
                userDetailsUpdated.postValue(user)
            } catch (e: Exception) {
                userDetailsUpdateError.postValue(ExceptionHelper.handle(getApplication<Application>().baseContext, e))
            }
        }
    }
}
