/*
 * Maps a resource category response to ResourceCategory, copying just its id and name unchanged.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.resources.ResourceCategoryResponse
import za.co.d6.relay.domain.models.resources.ResourceCategory

class ResourceCategoryTransformer {

    companion object {

        fun toResourceCategory(response: ResourceCategoryResponse): ResourceCategory =
            ResourceCategory(response.id, response.name)
    }
}
