/*
 * Drives one-time-password login. The user picks phone or email in method, and sendOTP stores the
 * address and asks the server for a code. resendOTP and getTokenWithOTP then reuse that stored
 * address on the same channel. Registration, installation and profile calls go straight to their
 * repositories.
 */
package za.co.zenlarel.zenlarel.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.LoginRepository
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.services.NetworkResponseListener

class LoginViewModel : ViewModel() {

    var phone: String? = null

    var email: String? = null

    /**
     * Only the exact string "phone" selects SMS; any other value, including null, is treated as
     * email.
     */
    val method = MutableLiveData("phone")

    fun sendOTP(context: Context, phoneEmail: String, networkResponseListener: NetworkResponseListener<String>) {
        if (method.value == "phone") {
            // Stored so resendOTP and getTokenWithOTP can reuse it; only the field for the current
            // method is written.
            phone = phoneEmail
            LoginRepository(context).sendOTPViaSMS(phoneEmail, networkResponseListener)
        } else {
            email = phoneEmail
            LoginRepository(context).sendOTPViaEmail(phoneEmail, networkResponseListener)
        }
    }

    fun resendOTP(context: Context, networkResponseListener: NetworkResponseListener<String>) {
        if (method.value == "phone") {
            // The non-null assertion throws if sendOTP was never called for this method, for
            // example after switching from phone to email without sending again.
            LoginRepository(context).resendOTPViaSMS(phone!!, networkResponseListener)
        } else {
            LoginRepository(context).resendOTPViaEmail(email!!, networkResponseListener)
        }
    }

    /**
     * Unlike resendOTP, takes the number as an argument and ignores both method and the stored
     * phone.
     */
    fun resendOTPViaCall(context: Context, phoneNumber: String, networkResponseListener: NetworkResponseListener<String>) {
        LoginRepository(context).resendOTPViaCall(phoneNumber,networkResponseListener)
    }

    fun getTokenWithOTP(context: Context, otp: String, networkResponseListener: NetworkResponseListener<String>) {
        if (method.value == "phone") {
            // Has the same precondition as resendOTP: the field for the current method must
            // already be set.
            LoginRepository(context).getTokenWithOTPPhone(phone!!, otp, networkResponseListener)
        } else {
            LoginRepository(context).getTokenWithOTPEmail(email!!, otp, networkResponseListener)
        }
    }

    fun register(context: Context, networkResponseListener: NetworkResponseListener<Boolean>) {
        LoginRepository(context).register(networkResponseListener)
    }

    fun createInstallation(context: Context, networkResponseListener: NetworkResponseListener<Boolean>) {
        LoginRepository(context).createInstallation(networkResponseListener)
    }

    fun updateInstallation(context: Context, networkResponseListener: NetworkResponseListener<Boolean>) {
        LoginRepository(context).updateInstallation(networkResponseListener)
    }

    fun getProfile(context: Context, networkResponseListener: NetworkResponseListener<User>) {
        UserRepository(context).getProfile(networkResponseListener)
    }

}
