package app.di2

import jp.ralralia.network.client.ConfigurationManager
import jp.ralralia.network.okhttp.HttpClientConfig
import mf.D_2
import mf.g_2
import mf.w_2
import mf.z_2

object ApiClientModule {

    fun provideHttpClient(
        configurationManager: ConfigurationManager,
        httpClientConfig: HttpClientConfig,
    ): z_2 {
        // Pins each configured SPKI hash to the API host
        val certificatePinner = g_2.a_2().run {
            // Each configured SPKI hash is added to the builder as a side effect, all under one
            // host "<defaultResourceServerName>.<hostName>".
            configurationManager.apiSPKI.map { certificatePin ->
                a(
                    "${configurationManager.defaultResourceServerName}.${configurationManager.hostName}",
                    *arrayOf(certificatePin)
                )
            }
            // Builds the pinner only after every pin has been added; calling it earlier would
            // leave later pins out.
            b()
        }

        val client = z_2.a_2()
            .e(certificatePinner)
            .b(HeaderInjectingInterceptor(httpClientConfig))
            .c()

        return client.apply {
            p().l(1)
        }
    }

    class HeaderInjectingInterceptor(
        private val config: HttpClientConfig
    ) : w_2 {

        /**
         * Stamps fixed locale headers and the configured user agent onto every request before it
         * goes on.
         */
        override fun intercept(chain: w_2.a_2): D_2 {
            val request = chain.request()
            val modifiedRequest = request.i()
                .a("Accept-Language", "en-US-POSIX")
                .a("locale", "en-US-POSIX")
                .a("User-Agent", config.userAgent)
                .b()

            // Only the modified request is sent.
            return chain.a(modifiedRequest)
        }
    }
}
