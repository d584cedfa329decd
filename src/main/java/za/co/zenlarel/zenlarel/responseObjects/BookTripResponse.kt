/*
 * Holds a single success flag for a booking reply, false when the key is missing.
 */
package za.co.zenlarel.zenlarel.responseObjects

class BookTripResponse {
    var success: Boolean = false
}
