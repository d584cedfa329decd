/*
 * Builds Retrofit Webservice instances for either the main API or the identity server, choosing
 * live or staging base URLs from a saved IS_STAGING flag and optional system properties. Each
 * create call reads SharedPreferences and builds a fresh OkHttpClient with an AuthInterceptor
 * pointed at the identity server plus a no-cache interceptor. On API levels 19 to 21 it adds a TLS
 * 1.2 socket factory, then hands the client to Retrofit with a Gson converter. The URL properties
 * are getters, so a changed system property applies from the next create call.
 */
package za.co.zenlarel.zenlarel.services

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.gson.GsonBuilder
import java.security.KeyStore
import java.util.ArrayList
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CacheControl
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

class ApiClient {

    companion object {

        /**
         * These are plain Int codes for urlOption, and only 0 is checked, so 1 or any other value
         * selects the identity server.
         */
        val URL_OPTION_ZENLAREL = 0
        val URL_OPTION_IDENTITY = 1

        // Settings (Java system properties) that point both the live and the staging base URL
        // elsewhere, e.g. at a test server; unset, the URLs below are used.
        const val API_URL_SETTING = "zenlarel.api.url"
        const val IDENTITY_URL_SETTING = "zenlarel.identity.url"

        //Api URLS
        private val LIVE_URL get() = System.getProperty(API_URL_SETTING) ?:
            "https://api.zenlarel.tech/sdk/" //Live

        private val STAGING_URL get() = System.getProperty(API_URL_SETTING) ?:
            "https://zenlarel-api-staging.liv.ninja/sdk/" // STAGING

        //Identity Server URLS
        private val IDENTITY_LIVE_URL get() = System.getProperty(IDENTITY_URL_SETTING) ?:
            "https://id.zenlarel.tech/" //Live

        private val IDENTITY_STAGING_URL get() = System.getProperty(IDENTITY_URL_SETTING) ?:
            "https://zenlarel-identity-staging.liv.ninja/" // STAGING


        /**
         * Every call builds a new OkHttpClient and Retrofit, and nothing is cached between calls.
         */
        fun create(context: Context, urlOption: Int): Webservice {

            val sharedPreferencesManager =
                SharedPreferencesManager(
                    context
                )

            val gson =
                GsonBuilder()
                    .create()

            // Any urlOption other than URL_OPTION_ZENLAREL selects the identity server. IS_STAGING
            // defaults to false, so live URLs are used when the flag was never saved.
            val url: String =
                if (urlOption == URL_OPTION_ZENLAREL) {
                    if (sharedPreferencesManager.getValueBoolean(
                            SharedPreferencesManager.IS_STAGING,
                            false
                        )
                    ) {
                        STAGING_URL
                    } else {
                        LIVE_URL
                    }
                } else {
                    if (sharedPreferencesManager.getValueBoolean(
                            SharedPreferencesManager.IS_STAGING,
                            false
                        )
                    ) {
                        IDENTITY_STAGING_URL
                    } else {
                        IDENTITY_LIVE_URL
                    }
                }

            // The refresh URL ignores urlOption, so even a main API Webservice gets an
            // AuthInterceptor that posts to the identity server. In live mode, for example, that
            // is the identity live URL plus connect/token.
            val baseURL =
                if (sharedPreferencesManager.getValueBoolean(
                        SharedPreferencesManager.IS_STAGING,
                        false
                    )
                ) {
                    IDENTITY_STAGING_URL
                } else {
                    IDENTITY_LIVE_URL
                }

            // Application interceptors run in the order added, so AuthInterceptor's proceed calls,
            // including its retry with a new token, pass through the no-cache interceptor below.
            val client =
                OkHttpClient.Builder()
                    .addInterceptor(
                        AuthInterceptor(
                            context,
                            baseURL
                        )
                    )
                    .addInterceptor(object :
                        Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            // Adds Cache-Control: no-cache to every request so a response is not
                            // taken from a cache without asking the server.
                            val requestBuilderWithoutCache: Request.Builder =
                                chain.request().newBuilder().cacheControl(
                                    CacheControl.Builder().noCache().build()
                                )
                            val requestWithoutCache: Request = requestBuilderWithoutCache.build()
                            return chain.proceed(requestWithoutCache)
                        }
                    })

            return Retrofit.Builder()
                .baseUrl(url)
                .client(enableTls12OnPreLollipop(client).build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Webservice::class.java)
        }

        /**
         * Enables TLS v1.2 when creating SSLSockets on API levels 19 to 21.
         */
        private fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
            // Only SDK 19, 20 and 21 are changed; on 18, or on 22 and up, the builder is returned
            // unchanged.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 22) {
                try {
                    val sc = SSLContext.getInstance("TLSv1.2")
                    sc.init(null, null, null)
                    val trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm()
                    )
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers = trustManagerFactory.trustManagers
                    // This throws IllegalStateException unless there is exactly one
                    // X509TrustManager. The catch below logs it, and since no socket factory is
                    // set yet, the client keeps its defaults.
                    check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                        "Unexpected default trust managers:" + trustManagers.contentToString()
                    }

                    val trustManager = trustManagers[0] as X509TrustManager
                    val sslContext = SSLContext.getInstance("SSL")
                    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                    // OkHttp takes the trust manager alongside a custom socket factory, which here
                    // wraps the TLSv1.2 context sc.
                    client.sslSocketFactory(
                        Tls12SocketFactory(
                            sc.socketFactory
                        ), trustManager
                    )
                    // Specs are tried in list order: modern TLS limited to 1.2, then compatible
                    // TLS, then cleartext for http URLs.
                    val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build()
                    val specs: MutableList<ConnectionSpec> = ArrayList()
                    specs.add(cs)
                    specs.add(ConnectionSpec.COMPATIBLE_TLS)
                    specs.add(ConnectionSpec.CLEARTEXT)
                    client.connectionSpecs(specs)
                } catch (exc: java.lang.Exception) {
                    Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc)
                }
            }
            return client
        }
    }
}
