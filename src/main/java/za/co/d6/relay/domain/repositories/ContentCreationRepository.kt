package za.co.d6.relay.domain.repositories

import java.io.File
import java.util.UUID

interface ContentCreationRepository {
    /** callback must be a ProgressRequestBody.UploadCallbacks. Returns the upload's id. */
    suspend fun uploadImage(file: File, callback: Any?): Result<UUID>

    suspend fun uploadFile(file: File, callback: Any?): Result<UUID>
}
