/*
 * Forwards an installation id and an access token to InstallationRepository's unlink call and
 * returns its Result as it comes.
 */
package za.co.d6.relay.domain.useCases

import za.co.d6.relay.domain.repositories.InstallationRepository

class UnlinkInstallationUseCase(private val installationRepository: InstallationRepository) {
    suspend fun unlinkInstallation(installationId: String, accessToken: String): Result<Boolean> =
        installationRepository.unlinkInstallation(installationId, accessToken)
}
