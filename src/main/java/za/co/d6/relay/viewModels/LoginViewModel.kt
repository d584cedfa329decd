/*
 * Runs phone sign-in in two steps. requestOtp asks the repository to send a code and stores the
 * number in otpSentTo. signIn then sends that number with the code, registers this installation
 * under the app id, clears otpSentTo and posts whether the user must still give their details.
 * Both go through launch, which turns any exception into a message on errorMessage.
 */
package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.repositories.AuthRepository
import za.co.d6.relay.utils.EnvModeHelper
import za.co.d6.relay.utils.ExceptionHelper

/**
 * Sign-in: the number a code was sent to (otpSentTo), then whether the signed-in user must still
 * give their names (signedIn); failures go to errorMessage.
 */
class LoginViewModel(
    application: Application,
    private val authRepository: AuthRepository
) : AndroidViewModel(application) {

    val otpSentTo = MutableLiveData<String?>()
    val signedIn = MutableLiveData<Boolean?>()
    val errorMessage = MutableLiveData<String?>()

    fun requestOtp(phoneNumber: String) {
        launch {
            authRepository.requestOtp(phoneNumber).getOrThrow()
            otpSentTo.postValue(phoneNumber)
        }
    }

    fun signIn(otp: String) {
        launch {
            // Needs an earlier successful requestOtp; if otpSentTo is null, the !! throws inside
            // launch and is reported as an error.
            val userDetailsRequired = authRepository.signIn(otpSentTo.value!!, otp).getOrThrow()
            authRepository.registerInstallation(EnvModeHelper(getApplication<Application>().baseContext).getAppID()).getOrThrow()
            // Cleared only after registration succeeds, so a failed step can be retried with the
            // same number.
            otpSentTo.postValue(null)
            signedIn.postValue(userDetailsRequired)
        }
    }

    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                errorMessage.postValue(ExceptionHelper.handle(getApplication<Application>().baseContext, e))
            }
        }
    }
}
