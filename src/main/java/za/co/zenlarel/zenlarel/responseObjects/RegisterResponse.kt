/*
 * Holds a single registered flag, false when the reply omits it.
 */
package za.co.zenlarel.zenlarel.responseObjects

class RegisterResponse {
    var registered: Boolean = false
}
