package za.co.d6.relay.domain.repositories

interface InstallationRepository {
    /** Stops push messages for this installation; takes the token since sign-out clears it. */
    suspend fun unlinkInstallation(installationId: String, accessToken: String): Result<Boolean>
}
