/*
 * Reports whether the item was deleted and its UUID, with the same shape as the vehicle deletion
 * reply.
 */
package za.co.zenlarel.zenlarel.responseObjects

import java.util.UUID

class DeleteZiplaongResponse {
    var deleted: Boolean = false
    var id: UUID? = null
}
