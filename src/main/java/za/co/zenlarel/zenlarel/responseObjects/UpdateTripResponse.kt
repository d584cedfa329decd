/*
 * Holds a single success flag for a trip update, false unless the reply sets it.
 */
package za.co.zenlarel.zenlarel.responseObjects

class UpdateTripResponse {
    var success: Boolean = false
}
