package za.co.zenlarel.zenlarel.services

import android.content.Context
import java.io.IOException
import kotlin.text.contains
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/**
 * [AuthInterceptor] is a class that implements the [Interceptor] interface. It refreshes the
 * access token when a request is rejected as unauthorized.
 *
 * @param context The application context used for obtaining SharedPreferences.
 * @param baseURL The identity server base URL used for token refresh calls.
 *
 * The logic inside [Interceptor.intercept] checks if the response code is 401 (Unauthorized). If so,
 * it makes a call to refresh the token using [makeTokenRefreshCall].
 *
 * If the token refresh succeeds, the original request is retried with the new token.
 * If it fails, the stored tokens are cleared and the response of the original request is returned.
 */
internal class AuthInterceptor(private val context: Context, private val baseURL: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response? {
        val req = chain.request() //Current Request
        val response = chain.proceed(req)  //Get response of the request

        // Requests to installations endpoints are not retried with a refreshed token
        if (response.code() == 401 && !req.url().url().toString().lowercase().contains("installations")) {
            // The 401 response is closed before the token call so its connection is released.
            try {
                response.close()
                return makeTokenRefreshCall(req, chain)
            } catch (e: JSONException) {
                e.printStackTrace()
                throw IOException(e)
            }
            return null
        }

        return response
    }

    @Throws(IOException::class, JSONException::class)
    private fun makeTokenRefreshCall(req: Request, chain: Interceptor.Chain): okhttp3.Response {

        val sharedPreferencesManager = SharedPreferencesManager(context)

        // A separate client without this interceptor, so a 401 from the token endpoint can't start
        // another refresh.
        val client = OkHttpClient()

        // phone_number is added with addEncoded, so it is sent as stored. The other fields are
        // form-encoded.
        val formBody = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add(
                "client_id",
                sharedPreferencesManager.getValueString(SharedPreferencesManager.CLIENT_ID)
            )
            .add(
                "client_secret",
                sharedPreferencesManager.getValueString(SharedPreferencesManager.CLIENT_SECRET)
            )
            .addEncoded(
                "phone_number",
                sharedPreferencesManager.getValueString(SharedPreferencesManager.PHONE_NUMBER)
            )
            .add(
                "refresh_token",
                sharedPreferencesManager.getValueString(SharedPreferencesManager.REFRESH_TOKEN)
            )
            .build()

        val request = Request.Builder()
            .url(baseURL + "connect/token")
            .addHeader("content-type", "application/x-www-form-urlencoded")
            .post(formBody)
            .build()


        // The original request is repeated so its response can be returned when the refresh fails

        val oldRes = chain.proceed(chain.request())
        // The body is read fully into memory so it can be attached to the returned response after
        // oldRes's stream has been consumed.
        val contentBody =
            ResponseBody.create(oldRes.body()!!.contentType(), oldRes.body()!!.string())

        try {

            val response = client.newCall(request).execute()
            // A missing body or any status other than 200 counts as a failed refresh.
            if (response.body() != null && response.code() == 200) {
                val tokenString = response.body()!!.string()

                val jsonObject = JSONObject(tokenString)

                //Save into shared preference
                sharedPreferencesManager.save(
                    SharedPreferencesManager.ACCESS_TOKEN,
                    jsonObject.getString("access_token")
                )
                // The refresh token is replaced as well. getString throws JSONException if either
                // field is absent, and that reaches intercept.
                sharedPreferencesManager.save(
                    SharedPreferencesManager.REFRESH_TOKEN,
                    jsonObject.getString("refresh_token")
                )

                //Add the new token from shared pref to the current request

                val newRequest = req
                    .newBuilder()
                    .header(
                        "Authorization",
                        " Bearer " + "${sharedPreferencesManager.getValueString(SharedPreferencesManager.ACCESS_TOKEN)}"
                    )
                    .build()

                return chain.proceed(newRequest)
            } else {

                //Refresh Token failed
                response.close()
                sharedPreferencesManager.save(SharedPreferencesManager.ACCESS_TOKEN, "")
                // Both tokens are cleared to empty strings, so later requests go out without a
                // usable token.
                sharedPreferencesManager.save(SharedPreferencesManager.REFRESH_TOKEN, "")

                return oldRes.newBuilder().body(contentBody).build()

            }
        } catch (exc: IOException) {
            // When the token call fails on I/O, the stored tokens are kept, so a later 401 can try
            // the refresh again.
            return oldRes.newBuilder().body(contentBody).build()
        }
    }
}
