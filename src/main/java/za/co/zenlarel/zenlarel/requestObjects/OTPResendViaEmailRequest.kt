/*
 * Gson body holding only the email address to resend to.
 */
package za.co.zenlarel.zenlarel.requestObjects

class OTPResendViaEmailRequest {

    var email: String? = null

}
