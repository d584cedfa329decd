/*
 * Holds whether a request was archived and its UUID; archived stays false if the key is absent.
 */
package za.co.zenlarel.zenlarel.responseObjects

import java.util.UUID

class ArchiveRequestResponse {
    var archived = false
    var id: UUID? = null
}
