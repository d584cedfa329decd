/*
 * Groups allocations under one booking id; the list starts empty rather than null.
 */
package za.co.zenlarel.zenlarel.models

import java.io.Serializable
import java.util.ArrayList
import java.util.UUID

class Booking : Serializable {

    var id: UUID? = null

    var allocations: List<Allocation> = ArrayList()
}
