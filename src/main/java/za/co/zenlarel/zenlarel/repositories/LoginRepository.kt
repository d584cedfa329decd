/*
 * Wraps the sign-in and device-installation HTTP calls in callback-style methods that report to a
 * NetworkResponseListener. Each method calls isLoading(true), enqueues a Retrofit call, and in the
 * callback calls isLoading(false), then success, failure with the server's message, or notReached.
 * OTP and token calls go through the identity client; register and installation calls go through
 * the second client. Shared preferences carry state between calls. The token methods store the
 * access token that register and both installation methods send as a Bearer header.
 * createInstallation stores the installation id that updateInstallation reads, so sign-in must
 * come first and creation before update.
 */
package za.co.zenlarel.zenlarel.repositories

import android.content.Context
import android.content.pm.PackageManager
import java.net.HttpURLConnection
import java.util.UUID
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import za.co.zenlarel.zenlarel.requestObjects.InstallationRequest
import za.co.zenlarel.zenlarel.requestObjects.OTPResendViaEmailRequest
import za.co.zenlarel.zenlarel.requestObjects.OTPResendViaSMSRequest
import za.co.zenlarel.zenlarel.requestObjects.OTPViaEmailRequest
import za.co.zenlarel.zenlarel.requestObjects.OTPViaSMSRequest
import za.co.zenlarel.zenlarel.requestObjects.TokenRequest
import za.co.zenlarel.zenlarel.responseObjects.InstallationResponse
import za.co.zenlarel.zenlarel.responseObjects.OTPViaEmailResponse
import za.co.zenlarel.zenlarel.responseObjects.OTPViaSMSResponse
import za.co.zenlarel.zenlarel.responseObjects.RegisterResponse
import za.co.zenlarel.zenlarel.responseObjects.TokenResponse
import za.co.zenlarel.zenlarel.services.ApiClient
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.Webservice
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/**
 * The injected Context serves three uses: it backs the preferences manager, it builds both
 * Retrofit clients, and it supplies the package name and version info for installation requests.
 */
class LoginRepository @Inject constructor(private val context: Context) {

    /**
     * Shared by every method for reading credentials and tokens and for saving the resend token
     * and installation id. The token callbacks write through their own manager built from the same
     * context.
     */
    private val spm = SharedPreferencesManager(context)
    /**
     * Used by the five OTP methods and the two token methods; the URL option passed to ApiClient
     * picks its base address.
     */
    private val identityWebservice: Webservice =
        ApiClient.create(context, ApiClient.URL_OPTION_IDENTITY)
    /**
     * Used only by register, createInstallation and updateInstallation, each of which adds the
     * stored access token as a Bearer header.
     */
    private val webservice: Webservice = ApiClient.create(context, ApiClient.URL_OPTION_ZENLAREL)

    /**
     * Requests an OTP by SMS for the given phone number. On a 2xx body, the listener receives the
     * response's resend token as text, and the same text is saved under OTP_RESEND_TOKEN.
     */
    fun sendOTPViaSMS(
        phoneNumber: String,
        networkResponseListener: NetworkResponseListener<String>
    ) {

        val request = OTPViaSMSRequest()
        request.phone = phoneNumber
        // Set before enqueueing; each path through onResponse and onFailure clears it first,
        // before any success or failure callback.
        networkResponseListener.isLoading(true)
        identityWebservice.sendOTPViaSMS(request).enqueue(object : Callback<OTPViaSMSResponse> {
            override fun onResponse(
                call: Call<OTPViaSMSResponse>,
                response: Response<OTPViaSMSResponse>
            ) {
                networkResponseListener.isLoading(false)
                // Retrofit gives a null body for non-2xx responses, and the error JSON is then
                // read from errorBody instead.
                val otpViaSMSResponse: OTPViaSMSResponse? = response.body()
                if (otpViaSMSResponse != null) {
                    // The listener is notified before the token is saved, so code inside success
                    // that reads OTP_RESEND_TOKEN still sees the previous value. Because toString
                    // is used, a null resendToken arrives as the text "null".
                    networkResponseListener.success(
                        response.code(),
                        otpViaSMSResponse.resendToken.toString()
                    )
                    spm.save(
                        SharedPreferencesManager.OTP_RESEND_TOKEN,
                        otpViaSMSResponse.resendToken.toString()
                    )
                } else {
                    // Any exception in this block ends in notReached. That covers a null errorBody
                    // (the !! throws), text that is not JSON, and JSON without a "message" key
                    // (getString throws). For example, a 400 with body {"message":"Invalid phone"}
                    // gives failure(400, "Invalid phone"), while a 502 with an HTML page gives
                    // notReached.
                    var jsonObject = JSONObject()
                    try {
                        jsonObject = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            jsonObject.getString("message")
                        )
                    } catch (e: Exception) {
                        networkResponseListener.notReached()
                    }
                }
            }

            // Transport errors with no HTTP response, such as a timeout or no connection, are
            // reported as 500 with the throwable's message, which may be null. A listener
            // therefore can't tell them apart from a real server 500 by code alone.
            override fun onFailure(call: Call<OTPViaSMSResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
            }
        })

    }

    /**
     * Email counterpart of sendOTPViaSMS. It has the same loading, success, save and error
     * handling, but sends the address in OTPViaEmailRequest.
     */
    fun sendOTPViaEmail(
        email: String,
        networkResponseListener: NetworkResponseListener<String>
    ) {

        val request = OTPViaEmailRequest()
        request.email = email
        networkResponseListener.isLoading(true)
        identityWebservice.sendOTPViaEmail(request).enqueue(object : Callback<OTPViaEmailResponse> {
            override fun onResponse(
                call: Call<OTPViaEmailResponse>,
                response: Response<OTPViaEmailResponse>
            ) {
                networkResponseListener.isLoading(false)
                val otpViaEmailResponse: OTPViaEmailResponse? = response.body()
                if (otpViaEmailResponse != null) {
                    // As with SMS, the listener hears of the token before it is stored under the
                    // shared OTP_RESEND_TOKEN key. An email request therefore overwrites any token
                    // left by an SMS request.
                    networkResponseListener.success(
                        response.code(),
                        otpViaEmailResponse.resendToken.toString()
                    )
                    spm.save(
                        SharedPreferencesManager.OTP_RESEND_TOKEN,
                        otpViaEmailResponse.resendToken.toString()
                    )
                } else {
                    var jsonObject = JSONObject()
                    try {
                        // The error body is expected to be JSON carrying a "message" field.
                        // Anything else falls to notReached below.
                        jsonObject = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            jsonObject.getString("message")
                        )
                    } catch (e: Exception) {
                        networkResponseListener.notReached()
                    }
                }
            }

            // Network-level failure, reported as a 500 with the exception message.
            override fun onFailure(call: Call<OTPViaEmailResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
            }
        })

    }

    /**
     * Asks for a fresh OTP by SMS using the dedicated resend request type, but the response has
     * the same shape as the first send. The new resend token replaces the stored one.
     */
    fun resendOTPViaSMS(
        phoneNumber: String,
        networkResponseListener: NetworkResponseListener<String>
    ) {

        val request = OTPResendViaSMSRequest()
        request.phone = phoneNumber
        networkResponseListener.isLoading(true)
        identityWebservice.resendOTPViaSMS(request)
            .enqueue(object : Callback<OTPViaSMSResponse> {
                override fun onResponse(
                    call: Call<OTPViaSMSResponse>,
                    response: Response<OTPViaSMSResponse>
                ) {
                    networkResponseListener.isLoading(false)
                    val otpViaSMSResponse: OTPViaSMSResponse? = response.body()
                    if (otpViaSMSResponse != null) {
                        // The success payload is the new resend token, and it is saved under the
                        // same key that sendOTPViaSMS uses.
                        networkResponseListener.success(
                            response.code(),
                            otpViaSMSResponse.resendToken.toString()
                        )
                        spm.save(
                            SharedPreferencesManager.OTP_RESEND_TOKEN,
                            otpViaSMSResponse.resendToken.toString()
                        )
                    } else {
                        var jsonObject = JSONObject()
                        try {
                            // Same error path as the other OTP calls: a readable JSON message goes
                            // to failure, and anything else goes to notReached.
                            jsonObject = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(),
                                jsonObject.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<OTPViaSMSResponse>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
                }
            })

    }

    /**
     * Email resend, parallel to resendOTPViaSMS. It stores the returned resend token under the
     * same shared key.
     */
    fun resendOTPViaEmail(
        email: String,
        networkResponseListener: NetworkResponseListener<String>
    ) {

        val request = OTPResendViaEmailRequest()
        request.email = email
        networkResponseListener.isLoading(true)
        identityWebservice.resendOTPViaEmail(request)
            .enqueue(object : Callback<OTPViaEmailResponse> {
                override fun onResponse(
                    call: Call<OTPViaEmailResponse>,
                    response: Response<OTPViaEmailResponse>
                ) {
                    networkResponseListener.isLoading(false)
                    val otpViaEmailResponse: OTPViaEmailResponse? = response.body()
                    if (otpViaEmailResponse != null) {
                        networkResponseListener.success(
                            response.code(),
                            otpViaEmailResponse.resendToken.toString()
                        )
                        spm.save(
                            SharedPreferencesManager.OTP_RESEND_TOKEN,
                            otpViaEmailResponse.resendToken.toString()
                        )
                    } else {
                        var jsonObject = JSONObject()
                        try {
                            // Parsing the error body can throw for a missing body, bad JSON or a
                            // missing "message" field. Each case is caught and mapped to
                            // notReached.
                            jsonObject = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(),
                                jsonObject.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<OTPViaEmailResponse>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
                }
            })

    }

    /**
     * Asks the identity service to deliver the OTP by voice call. It sends the plain
     * OTPViaSMSRequest, not the resend request type, and reads an SMS-shaped response.
     */
    fun resendOTPViaCall(
        phoneNumber: String,
        networkResponseListener: NetworkResponseListener<String>
    ) {

        val request = OTPViaSMSRequest()
        request.phone = phoneNumber
        networkResponseListener.isLoading(true)
        identityWebservice.resendOTPViaCall(request)
            .enqueue(object : Callback<OTPViaSMSResponse> {
                override fun onResponse(
                    call: Call<OTPViaSMSResponse>,
                    response: Response<OTPViaSMSResponse>
                ) {
                    networkResponseListener.isLoading(false)
                    val otpViaSMSResponse: OTPViaSMSResponse? = response.body()
                    if (otpViaSMSResponse != null) {
                        // The resend token from a call request replaces whatever SMS or email
                        // request stored before.
                        networkResponseListener.success(
                            response.code(),
                            otpViaSMSResponse.resendToken.toString()
                        )
                        spm.save(
                            SharedPreferencesManager.OTP_RESEND_TOKEN,
                            otpViaSMSResponse.resendToken.toString()
                        )
                    } else {
                        var jsonObject = JSONObject()
                        try {
                            jsonObject = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(),
                                jsonObject.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<OTPViaSMSResponse>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
                }
            })

    }

    /**
     * Exchanges an emailed OTP for tokens, using grant type "email_token". The client id and
     * secret come from preferences. The TokenRequest is used only to gather values into the call's
     * arguments and is not sent as a body. The fourth argument is the email parameter itself
     * rather than a field of the request.
     */
    fun getTokenWithOTPEmail(
        email: String,
        otp: String,
        networkResponseListener: NetworkResponseListener<String>
    ) {

        val request = TokenRequest(
            email,
            otp,
            spm.getValueString(SharedPreferencesManager.CLIENT_ID),
            spm.getValueString(SharedPreferencesManager.CLIENT_SECRET)
        )
        networkResponseListener.isLoading(true)
        // The first argument selects the grant. The phone flow sends "phone_number_token" to the
        // same endpoint.
        identityWebservice.getTokenWithOTP(
            "email_token",
            request.clientId,
            request.clientSecret,
            email,
            request.verificationToken
        ).enqueue(
            object : Callback<TokenResponse> {
                override fun onResponse(
                    call: Call<TokenResponse>,
                    response: Response<TokenResponse>
                ) {
                    networkResponseListener.isLoading(false)
                    val tokenResponse: TokenResponse? = response.body()
                    if (tokenResponse != null) {
                        // The body must carry both accessToken and refreshToken, because the !!
                        // assertions throw when either is null. Both are saved before success
                        // fires, so a listener can call register or createInstallation straight
                        // away, and they will read the new access token.
                        val manager = SharedPreferencesManager(context)
                        manager.save(
                            SharedPreferencesManager.ACCESS_TOKEN,
                            tokenResponse.accessToken!!
                        )
                        manager.save(
                            SharedPreferencesManager.REFRESH_TOKEN,
                            tokenResponse.refreshToken!!
                        )
                        // The success payload is the access token itself, not a flag.
                        networkResponseListener.success(
                            response.code(),
                            tokenResponse.accessToken!!
                        )
                    } else {
                        var jsonObject = JSONObject()
                        try {
                            // Token errors take the same route as the OTP calls: a JSON "message"
                            // goes to failure, and anything unreadable goes to notReached.
                            jsonObject = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(),
                                jsonObject.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                // Reported as a 500, so a listener can't separate an unreachable identity server
                // from a server-side error by code alone.
                override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
                }
            }
        )

    }

    /**
     * Phone counterpart of getTokenWithOTPEmail. Unlike the email flow, it passes
     * request.phoneNumber as the identifier argument rather than the method parameter.
     */
    fun getTokenWithOTPPhone(
        phoneNumber: String,
        otp: String,
        networkResponseListener: NetworkResponseListener<String>
    ) {

        val request = TokenRequest(
            phoneNumber,
            otp,
            spm.getValueString(SharedPreferencesManager.CLIENT_ID),
            spm.getValueString(SharedPreferencesManager.CLIENT_SECRET)
        )
        networkResponseListener.isLoading(true)
        identityWebservice.getTokenWithOTP(
            "phone_number_token",
            request.clientId,
            request.clientSecret,
            request.phoneNumber,
            request.verificationToken
        ).enqueue(
            object : Callback<TokenResponse> {
                override fun onResponse(
                    call: Call<TokenResponse>,
                    response: Response<TokenResponse>
                ) {
                    networkResponseListener.isLoading(false)
                    val tokenResponse: TokenResponse? = response.body()
                    if (tokenResponse != null) {
                        val manager = SharedPreferencesManager(context)
                        // The same preconditions and ordering as the email flow apply: both tokens
                        // must be present, and they are stored before the listener is told of
                        // success.
                        manager.save(
                            SharedPreferencesManager.ACCESS_TOKEN,
                            tokenResponse.accessToken!!
                        )
                        manager.save(
                            SharedPreferencesManager.REFRESH_TOKEN,
                            tokenResponse.refreshToken!!
                        )
                        networkResponseListener.success(
                            response.code(),
                            tokenResponse.accessToken!!
                        )
                    } else {
                        var jsonObject = JSONObject()
                        try {
                            // Error bodies are parsed as JSON for their "message" field. Parse
                            // problems or a missing body lead to notReached.
                            jsonObject = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(),
                                jsonObject.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
                }
            }
        )

    }

    /**
     * Calls the register endpoint with only a Bearer header and no body. The header is built from
     * the stored access token, so a token method must have succeeded first. On success the
     * listener gets the response's registered flag.
     */
    fun register(networkResponseListener: NetworkResponseListener<Boolean>) {
        networkResponseListener.isLoading(true)
        webservice.register("Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN))
            .enqueue(object : Callback<RegisterResponse> {
                override fun onResponse(
                    call: Call<RegisterResponse>,
                    response: Response<RegisterResponse>
                ) {
                    networkResponseListener.isLoading(false)
                    val registerResponse: RegisterResponse? = response.body()
                    if (registerResponse != null) {
                        // Success here means an HTTP body arrived. The Boolean passed on is the
                        // server's answer, which may be false.
                        networkResponseListener.success(
                            response.code(),
                            registerResponse.registered
                        )
                    } else {
                        var jsonObject = JSONObject()
                        try {
                            // Same error mapping as elsewhere: a JSON message goes to failure with
                            // the HTTP code, and anything else goes to notReached.
                            jsonObject = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(),
                                jsonObject.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
                }
            })
    }

    /**
     * Builds an InstallationRequest from stored third-party ids, the FCM token, the staging flag
     * and this app's package info. It posts the request with the stored access token. On success
     * it saves the returned id, which updateInstallation needs later.
     */
    fun createInstallation(networkResponseListener: NetworkResponseListener<Boolean>) {
        networkResponseListener.isLoading(true)

        val request = InstallationRequest()
        request.thirdPartyUserId =
            spm.getValueString(SharedPreferencesManager.THIRD_PARTY_USER_ID)
        request.thirdPartyInstallationId =
            spm.getValueString(SharedPreferencesManager.THIRD_PARTY_INSTALLATION_ID)
        request.bundleId = context.applicationContext.packageName
        // This getPackageInfo call is outside the try below, so only the sdkVersion lookup is
        // guarded. Both lookups read the same versionName.
        request.appVersion =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        request.platform = "Android"
        request.fcmToken = spm.getValueString(SharedPreferencesManager.FCM_TOKEN)
        // This inverts the staging flag, and its default is false. An unset IS_STAGING reads as
        // false, so isProduction becomes true. IS_STAGING set to true gives isProduction false.
        request.isProduction = !spm.getValueBoolean(SharedPreferencesManager.IS_STAGING, false)

        try {
            // If the package lookup throws NameNotFoundException, sdkVersion keeps whatever value
            // InstallationRequest starts with, and the request is still sent.
            request.sdkVersion =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }

        // The access token saved by getTokenWithOTPEmail or getTokenWithOTPPhone goes in the
        // Authorization header, and the request object is the body.
        webservice.createInstallation(
            "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
            request
        ).enqueue(object : Callback<InstallationResponse> {
            override fun onResponse(
                call: Call<InstallationResponse>,
                response: Response<InstallationResponse>
            ) {
                networkResponseListener.isLoading(false)
                val installationResponse: InstallationResponse? = response.body()
                if (installationResponse != null) {
                    // The listener is given true whenever a body arrives, whatever it contains.
                    // The id is saved only afterwards, so code inside success that immediately
                    // calls updateInstallation would read the previously stored id.
                    networkResponseListener.success(response.code(), true)
                    // The id is stored as text, and updateInstallation parses it back with
                    // UUID.fromString. It must therefore be in standard UUID form.
                    spm.save(
                        SharedPreferencesManager.INSTALLATION_ID,
                        installationResponse.id.toString()
                    )
                } else {
                    var jsonObject = JSONObject()
                    try {
                        // The error body is expected as JSON with a "message" field. Otherwise the
                        // listener gets notReached.
                        jsonObject = JSONObject(response.errorBody()!!.string())
                        networkResponseListener.failure(
                            response.code(),
                            jsonObject.getString("message")
                        )
                    } catch (e: Exception) {
                        networkResponseListener.notReached()
                    }
                }
            }

            override fun onFailure(call: Call<InstallationResponse>, t: Throwable) {
                networkResponseListener.isLoading(false)
                networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
            }
        })
    }

    /**
     * Sends the same installation fields as createInstallation to the update endpoint. The target
     * is the stored INSTALLATION_ID, so createInstallation must have succeeded first.
     */
    fun updateInstallation(networkResponseListener: NetworkResponseListener<Boolean>) {
        networkResponseListener.isLoading(true)

        val request = InstallationRequest()
        request.thirdPartyUserId =
            spm.getValueString(SharedPreferencesManager.THIRD_PARTY_USER_ID)
        request.thirdPartyInstallationId =
            spm.getValueString(SharedPreferencesManager.THIRD_PARTY_INSTALLATION_ID)
        request.bundleId = context.applicationContext.packageName
        request.appVersion =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        request.platform = "Android"
        request.fcmToken = spm.getValueString(SharedPreferencesManager.FCM_TOKEN)
        // The same inversion applies: a missing or false IS_STAGING sends isProduction = true.
        request.isProduction = !spm.getValueBoolean(SharedPreferencesManager.IS_STAGING, false)

        try {
            request.sdkVersion =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }

        // UUID.fromString runs before enqueue and throws IllegalArgumentException if the stored id
        // is not in UUID form. In that case no request is made.
        webservice.updateInstallation(
            "Bearer " + spm.getValueString(SharedPreferencesManager.ACCESS_TOKEN),
            UUID.fromString(spm.getValueString(SharedPreferencesManager.INSTALLATION_ID)),
            request
        )
            .enqueue(object : Callback<InstallationResponse> {
                override fun onResponse(
                    call: Call<InstallationResponse>,
                    response: Response<InstallationResponse>
                ) {
                    networkResponseListener.isLoading(false)
                    val installationResponse: InstallationResponse? = response.body()
                    if (installationResponse != null) {
                        // On success the id from the response is stored again, so a later update
                        // targets whatever id the server returned.
                        networkResponseListener.success(response.code(), true)
                        spm.save(
                            SharedPreferencesManager.INSTALLATION_ID,
                            installationResponse.id.toString()
                        )
                    } else {
                        var jsonObject = JSONObject()
                        try {
                            // The error body is parsed for a JSON "message" field. A null body,
                            // invalid JSON or a missing field ends in notReached.
                            jsonObject = JSONObject(response.errorBody()!!.string())
                            networkResponseListener.failure(
                                response.code(),
                                jsonObject.getString("message")
                            )
                        } catch (e: Exception) {
                            networkResponseListener.notReached()
                        }
                    }
                }

                // A network-level failure reaches the listener as a 500 with the throwable's
                // message, the same as in every other method here.
                override fun onFailure(call: Call<InstallationResponse>, t: Throwable) {
                    networkResponseListener.isLoading(false)
                    networkResponseListener.failure(HttpURLConnection.HTTP_INTERNAL_ERROR, t.message)
                }
            })
    }

}
