/*
 * Reads a success flag that stays false when the reply omits it, because the no-argument
 * constructor sets it first.
 */
package za.co.zenlarel.zenlarel.responseObjects

class AcceptRejectAllocationResponse {
    var success: Boolean = false
}
