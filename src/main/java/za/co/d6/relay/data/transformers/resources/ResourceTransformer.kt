/*
 * Turns a resource entry into a Resource whose attributes are a FileResource for files or an Image
 * for images, or into null when it cannot.
 */
package za.co.d6.relay.data.transformers.resources

import za.co.d6.relay.data.network.responses.resources.ResourceResponse
import za.co.d6.relay.data.utils.DateFormatter
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.Image
import za.co.d6.relay.domain.models.resources.FileResource
import za.co.d6.relay.domain.models.resources.Resource

class ResourceTransformer {

    companion object {

        /**
         * Null for a type the app doesn't list, or an entry missing what its type needs.
         */
        fun toResource(response: ResourceResponse): Resource<*>? {
            // Every required value is checked before the type, so an entry with an unreadable
            // created_at, no url or no file name is dropped just as an unknown type is.
            val createdAt = DateFormatter.toSimpleDate(response.created_at) ?: return null
            val url = response.url ?: return null
            val fileName = response.file_name ?: return null
            val attributes: Any = when (response.type) {
                // A missing byte count becomes 0 rather than a reason to drop the entry.
                Globals.NOTICE_TYPE_FILE -> FileResource(fileName, url, response.mime_type, response.bytes ?: 0)
                Globals.NOTICE_TYPE_IMAGE -> Image(url, response.medium_url, fileName)
                else -> return null
            }
            return Resource(response.id, response.notice_id, response.type, createdAt, attributes)
        }
    }
}
