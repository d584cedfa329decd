/*
 * Loads one album, with its media, by the album's id.
 */
package za.co.d6.relay.domain.repositories

import java.util.UUID
import za.co.d6.relay.domain.models.Album

interface GalleryRepository {
    suspend fun getAlbumItems(id: UUID): Result<Album>
}
