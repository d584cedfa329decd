package za.co.d6.relay.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.d6.relay.domain.useCases.UnlinkInstallationUseCase

class AppViewModel(
    application: Application,
    private val unlinkInstallationUseCase: UnlinkInstallationUseCase
) : AndroidViewModel(application) {

    /**
     * Takes the token as read before sign-out clears it. A failure is not shown: the user is
     * signed out on this device either way.
     */
    fun unlinkInstallation(installationId: String, accessToken: String) {
        viewModelScope.launch {
            try {
                unlinkInstallationUseCase.unlinkInstallation(installationId, accessToken)
            } catch (e: Exception) {
                e.message
            }
        }
    }
}
