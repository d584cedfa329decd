/*
 * Reports on a pickup allocation with a not_picked_up flag, false by default, and an optional
 * reason.
 */
package za.co.zenlarel.zenlarel.requestObjects

import com.google.gson.annotations.SerializedName

class PickupAllocationRequest {

    @SerializedName("not_picked_up")
    var notPickedUp: Boolean = false

    var reason: String? = null

}
