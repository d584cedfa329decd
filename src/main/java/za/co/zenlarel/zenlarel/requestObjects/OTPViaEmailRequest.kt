package za.co.zenlarel.zenlarel.requestObjects

class OTPViaEmailRequest {

    /**
     * Same shape as OTPResendViaEmailRequest; only the type differs.
     */
    var email: String? = null

}
