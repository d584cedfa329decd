/*
 * Splits booked trips into current and past lists; each starts empty, so a missing key gives an
 * empty list.
 */
package za.co.zenlarel.zenlarel.responseObjects

import za.co.zenlarel.zenlarel.models.BookedTrip

class BookedTripsResponse {
    var current: ArrayList<BookedTrip> = ArrayList()
    var past: ArrayList<BookedTrip> = ArrayList()
}
