/*
 * An OkHttp interceptor that sets the configured User-Agent on every outgoing request, replacing
 * any value already present, then passes the request down the chain.
 */
package jp.ralralia.network.client

import jp.ralralia.network.okhttp.HttpClientConfig
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val httpClientConfig: HttpClientConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header("User-Agent", httpClientConfig.userAgent)
            .build()
        return chain.proceed(request)
    }
}
