/*
 * Builds the single OkHttp client for the API: it pins certificates for one API host, injects
 * request headers, and rewrites server addresses. provideHttpClient puts together a
 * CertificatePinner from the ConfigurationManager's SPKI list. It adds the nested
 * HeaderInjectingInterceptor as a network interceptor and ServerAddressInterceptor as an
 * application interceptor. It then limits the dispatcher to one request per host.
 */
package app.di2

import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.client.ServerAddressInterceptor
import jp.ralralia.network.okhttp.HttpClientConfig
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object ApiClientModule {

    fun provideHttpClient(
        configurationManager: ConfigurationManager,
        httpClientConfig: HttpClientConfig,
    ): OkHttpClient {
        // Pins each configured SPKI hash to the API host
        val certificatePinner = CertificatePinner.Builder().run {
            // The pinned host is the default resource server name joined to the host name with a
            // dot, for example "api" and "example.com" give "api.example.com". The list returned
            // by map is dropped, and only the add calls on the builder count. With an empty
            // apiSPKI list the pinner holds no pins.
            configurationManager.apiSPKI.map { certificatePin ->
                add(
                    "${configurationManager.defaultResourceServerName}.${configurationManager.hostName}",
                    *arrayOf(certificatePin)
                )
            }
            build()
        }

        val client = OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
            .addNetworkInterceptor(HeaderInjectingInterceptor(httpClientConfig))
            .addInterceptor(ServerAddressInterceptor())
            .build()

        return client.apply {
            // This is set on the built client's dispatcher, so async calls queued with enqueue to
            // one host run one at a time. The limit does not apply to calls run with execute.
            dispatcher.maxRequestsPerHost = 1
        }
    }

    class HeaderInjectingInterceptor(
        private val config: HttpClientConfig
    ) : Interceptor {

        /**
         * As a network interceptor, this runs after ServerAddressInterceptor and sees the final
         * request for each network attempt. addHeader appends the language headers next to any
         * existing ones, while header replaces any User-Agent value.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val modifiedRequest = request.newBuilder()
                .addHeader("Accept-Language", "en-US-POSIX")
                .addHeader("locale", "en-US-POSIX")
                .header("User-Agent", config.userAgent)
                .build()

            return chain.proceed(modifiedRequest)
        }
    }
}
