/*
 * Builds a LoginGuestApi bound to one OAuthToken. Each getService call creates a new OkHttpClient
 * with the shared interceptors, then a header interceptor for that token, a connect timeout and
 * the certificate pinner, and wraps it in Retrofit. The base URL joins the token's resource
 * server, the host name and the API path. The pinner and the Gson instance are lazy, so they are
 * built once per service object and shared by every client it creates.
 */
package jp.ralralia.network.client

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import jp.ralralia.network.client.model.OAuthToken
import jp.ralralia.network.okhttp.HttpClientConfig
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class LoginGuestApiService(
        val configurationManager: ConfigurationManager,
        val interceptors: Set<Interceptor>,
        private val rxCallAdapter: RxJava3CallAdapterFactory,
        private val httpClientConfig: HttpClientConfig
) {
    /**
     * Each SPKI is pinned to the guest server host and to the one-level wildcard under hostName.
     * The token's resource server host is covered only by the wildcard.
     */
    private val certificatePinner by lazy {
        val builder = CertificatePinner.Builder()
        configurationManager.apiSPKI.map {
            builder.add("${configurationManager.guestServerName}.${configurationManager.hostName}", it)
            builder.add("*.${configurationManager.hostName}", it)
        }
        builder.build()
    }

    fun getService(token: OAuthToken): LoginGuestApi {
        // Captures this token, so the client keeps sending it even if a different token is stored
        // later.
        val authorizationInterceptor = Interceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder()
                    .header("Authorization", "Bearer ${token.token}")
                    .build()
            chain.proceed(request)
        }

        val okhttpClient = OkHttpClient.Builder()

        interceptors.forEach {
            okhttpClient.addInterceptor(it)
        }

        // This interceptor is added after the shared ones, so its header() replaces any
        // Authorization value they set.
        okhttpClient.addInterceptor(authorizationInterceptor)

        val client = okhttpClient
                .connectTimeout(httpClientConfig.connectTimeout, httpClientConfig.connectTimeoutUnit)
                .certificatePinner(certificatePinner)
                .build()

        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl("https://${token.resourceServer}.${configurationManager.hostName}${configurationManager.apiPath}/")
                .addCallAdapterFactory(rxCallAdapter)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

        return retrofit.create(LoginGuestApi::class.java)
    }

    private val gson by lazy {
        // Dates are parsed and written as yyyy-MM-dd in the device's default time zone.
        val df = SimpleDateFormat(RalraliaApiConsts.localDateFormat, Locale.US)
        df.timeZone = TimeZone.getDefault()

        JSON()
                .setDateFormat(df)
                .gson
    }
}
