/*
 * Splits driving trips into current and past lists, both empty until filled from the reply.
 */
package za.co.zenlarel.zenlarel.responseObjects

import za.co.zenlarel.zenlarel.models.DrivingTrip

class DrivingTripsResponse {
    var current: ArrayList<DrivingTrip> = ArrayList()
    var past: ArrayList<DrivingTrip> = ArrayList()
}
