/*
 * Converts an album response into Album, turning each media entry into Media with an Image built
 * from its full URL, medium URL and file name; a null media list gives an empty list.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.AlbumResponse
import za.co.d6.relay.domain.models.Album
import za.co.d6.relay.domain.models.Image
import za.co.d6.relay.domain.models.Media

class AlbumTransformer {

    companion object {

        fun toAlbum(response: AlbumResponse): Album =
            Album(
                response.id,
                response.name,
                response.sharing_downloading_enabled,
                response.media.orEmpty().map { Media(it.id, it.type, Image(it.url, it.medium_url, it.file_name)) }
            )
    }
}
