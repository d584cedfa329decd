/*
 * Loads and edits the signed-in user's profile. getUser, updateMe and confirmChange go through
 * launch, which passes the current app id to the call and posts the returned User to user. A phone
 * or e-mail change goes through request, which asks the repository to send a code and then records
 * the target in pendingChange. confirmChange reads that record to pick the matching confirm call.
 * Every failure posts a handled message to errorMessage.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.repositories.ProfileRepository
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
    private val updateMeUseCase: UpdateMeUseCase,
    private val profileRepository: ProfileRepository
) : AndroidViewModel(application) {

    val user = MutableLiveData<User>()
    val errorMessage = MutableLiveData<String?>()
    /** The new phone number (true) or e-mail address (false) whose code is awaited; null once confirmed. */
    val pendingChange = MutableLiveData<Pair<Boolean, String>?>()

    fun getUser() {
        launch { getMeUseCase.getMe(it).getOrThrow() }
    }

    fun updateMe(firstName: String, lastName: String) {
        launch { updateMeUseCase.updateMe(firstName, lastName, it).getOrThrow() }
    }

    fun requestPhoneChange(phoneNumber: String) = request(true, phoneNumber) { profileRepository.requestPhoneChange(phoneNumber) }

    fun requestEmailChange(email: String) = request(false, email) { profileRepository.requestEmailChange(email) }

    fun confirmChange(otp: String) {
        // Without a pending change, nothing is sent; the pair's first value picks the phone or
        // e-mail confirm call.
        val (isPhone, to) = pendingChange.value ?: return
        // The confirmed User is posted by launch; pendingChange clears only after success, so a
        // wrong code can be retried.
        launch {
            (if (isPhone) profileRepository.confirmPhoneChange(to, otp, it) else profileRepository.confirmEmailChange(to, otp, it))
                .getOrThrow().also { pendingChange.postValue(null) }
        }
    }

    private fun request(isPhone: Boolean, to: String, call: suspend () -> Result<Boolean>) {
        viewModelScope.launch {
            try {
                call().getOrThrow()
                // Set only once the code request succeeds, so confirmChange has nothing to confirm
                // if sending failed.
                pendingChange.postValue(isPhone to to)
            } catch (e: Exception) {
                errorMessage.postValue(ExceptionHelper.handle(getApplication<Application>().baseContext, e))
            }
        }
    }

    /**
     * Every call gets the same freshly read app id and must return a User, which becomes the new
     * value of user.
     */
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
