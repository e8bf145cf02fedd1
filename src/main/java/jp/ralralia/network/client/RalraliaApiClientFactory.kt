package jp.ralralia.network.client

import Zf.a_2
import jp.ralralia.network.okhttp.HttpClientConfig
import mf.g_2
import mf.w_2
import mf.z_2

class RalraliaApiClientFactory(
        private val configurationManager: ConfigurationManager,
        interceptors: Set<w_2>,
        authorizationInterceptor: AuthorizationInterceptor,
        httpClientConfig: HttpClientConfig
) {
    private val builder: z_2.a_2

    /**
     * Shared settings are applied once here; create only adds the pins for one resource server.
     */
    init {
        val builder = z_2.a_2()

        interceptors.forEach {
            builder.a(it)
        }

        builder.a(authorizationInterceptor)
        builder.f(httpClientConfig.connectTimeout, httpClientConfig.connectTimeoutUnit)

        this.builder = builder
    }

    fun create(resourceServer: String): z_2.a_2 {
        // Pins each SPKI entry to the resource server's host, e.g. "jp" and "example.com" give
        // "jp.example.com".
        val certificatePinner = g_2.a_2().apply {
            configurationManager.apiSPKI.forEach { spki ->
                var pattern: String = ""
                try {
                    pattern = "$resourceServer.${configurationManager.hostName}"
                    a(pattern, spki)
                }
                catch (exception: NullPointerException) {
                    a_2.a.c("Pattern was $pattern")
                    // Rethrown after the pattern is recorded, so the caller still sees the
                    // failure.
                    throw exception
                }
            }
        }
                .b()

        return builder.e(certificatePinner)
    }
}
