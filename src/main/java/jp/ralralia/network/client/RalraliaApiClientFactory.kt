/*
 * The init block prepares a single OkHttpClient.Builder with the shared interceptors, the
 * AuthorizationInterceptor and the connect timeout. create then sets a certificate pinner for one
 * resource server host and returns that same builder. Callers get the shared builder, not a copy,
 * so each create call replaces the pinner set by the previous one.
 */
package jp.ralralia.network.client

import timber.log.Timber
import jp.ralralia.network.okhttp.HttpClientConfig
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class RalraliaApiClientFactory(
        private val configurationManager: ConfigurationManager,
        interceptors: Set<Interceptor>,
        authorizationInterceptor: AuthorizationInterceptor,
        httpClientConfig: HttpClientConfig
) {
    private val builder: OkHttpClient.Builder

    init {
        val builder = OkHttpClient.Builder()

        interceptors.forEach {
            builder.addInterceptor(it)
        }

        // This interceptor is added after the shared set, so it runs last among them.
        builder.addInterceptor(authorizationInterceptor)
        builder.connectTimeout(httpClientConfig.connectTimeout, httpClientConfig.connectTimeoutUnit)

        this.builder = builder
    }

    /**
     * Only the exact host resourceServer.hostName is pinned, with no wildcard entry, once for each
     * SPKI in apiSPKI.
     */
    fun create(resourceServer: String): OkHttpClient.Builder {
        val certificatePinner = CertificatePinner.Builder().apply {
            configurationManager.apiSPKI.forEach { spki ->
                var pattern: String = ""
                // The pattern is assigned before add, so the log shows the host being pinned when
                // add throws a NullPointerException. The exception is then rethrown unchanged.
                try {
                    pattern = "$resourceServer.${configurationManager.hostName}"
                    add(pattern, spki)
                }
                catch (exception: NullPointerException) {
                    Timber.e("Pattern was $pattern")
                    throw exception
                }
            }
        }
                .build()

        return builder.certificatePinner(certificatePinner)
    }
}
