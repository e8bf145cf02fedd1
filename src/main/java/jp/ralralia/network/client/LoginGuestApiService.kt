package jp.ralralia.network.client

import Vf.g_2
import Wf.a_2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import jp.ralralia.network.client.model.OAuthToken
import jp.ralralia.network.okhttp.HttpClientConfig
import mf.w_2
import mf.z_2
import retrofit2.Retrofit

class LoginGuestApiService(
        val configurationManager: ConfigurationManager,
        val interceptors: Set<w_2>,
        private val rxCallAdapter: g_2,
        private val httpClientConfig: HttpClientConfig
) {
    /**
     * Built once per service instance and shared by every client that getService creates.
     */
    private val certificatePinner by lazy {
        val builder = mf.g_2.a_2()
        configurationManager.apiSPKI.map {
            builder.a("${configurationManager.guestServerName}.${configurationManager.hostName}", it)
        }
        builder.b()
    }

    fun getService(token: OAuthToken): LoginGuestApi {
        // Captures this token, so a different token needs another call to getService.
        val authorizationInterceptor = w_2 { chain ->
            val original = chain.request()
            val request = original.i()
                    .d("Authorization", "Bearer ${token.token}")
                    .b()
            chain.a(request)
        }

        val okhttpClient = z_2.a_2()

        interceptors.forEach {
            okhttpClient.a(it)
        }

        // Added after the shared interceptors, so it runs after all of them.
        okhttpClient.a(authorizationInterceptor)

        val client = okhttpClient
                .f(httpClientConfig.connectTimeout, httpClientConfig.connectTimeoutUnit)
                .e(certificatePinner)
                .c()

        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl("https://${token.resourceServer}.${configurationManager.hostName}${configurationManager.apiPath}/")
                .addCallAdapterFactory(rxCallAdapter)
                .addConverterFactory(a_2.a(gson))
                .build()

        return retrofit.create(LoginGuestApi::class.java)
    }

    private val gson by lazy {
        // Locale.US keeps the digits ASCII whatever the device language; dates use the device's
        // time zone.
        val df = SimpleDateFormat(RalraliaApiConsts.localDateFormat, Locale.US)
        df.timeZone = TimeZone.getDefault()

        JSON()
                .setDateFormat(df)
                .gson
    }
}
