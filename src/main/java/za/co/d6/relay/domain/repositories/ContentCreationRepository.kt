package za.co.d6.relay.domain.repositories

import java.io.File
import java.util.UUID

interface ContentCreationRepository {
    /** callback must be a ProgressRequestBody.UploadCallbacks. Returns the upload's id. */
    suspend fun uploadImage(file: File, callback: Any?): Result<UUID>

    suspend fun uploadFile(file: File, callback: Any?): Result<UUID>

    /** Sends a notice with a text, and each upload as an image or file; returns the notice's id. */
    suspend fun createNotice(
        appId: String, communityId: UUID, channelIds: List<UUID>, title: String, body: String, important: Boolean,
        imageIds: List<UUID>, fileIds: List<UUID>
    ): Result<UUID>
}
