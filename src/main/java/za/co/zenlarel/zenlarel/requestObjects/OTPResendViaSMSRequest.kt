/*
 * Holds only the phone number for an SMS one-time-code resend.
 */
package za.co.zenlarel.zenlarel.requestObjects

class OTPResendViaSMSRequest {

    var phone: String? = null

}
