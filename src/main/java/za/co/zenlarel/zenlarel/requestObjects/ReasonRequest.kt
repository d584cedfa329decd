/*
 * Sends one optional reason, which can be set through the constructor or assigned afterwards.
 */
package za.co.zenlarel.zenlarel.requestObjects

class ReasonRequest(
        var reason: String? = null
)
