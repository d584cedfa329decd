/*
 * Holds only the phone number for an SMS one-time-code request.
 */
package za.co.zenlarel.zenlarel.requestObjects

class OTPViaSMSRequest {

    var phone: String? = null

}
