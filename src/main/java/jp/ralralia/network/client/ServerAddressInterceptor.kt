package jp.ralralia.network.client

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The setting that points the API hosts at another server: when the system property
 * [PROPERTY] holds a base URL such as "http://127.0.0.1:8080", every request keeps its path and
 * query but goes to that scheme, host and port. Unset, requests go where the code's URLs say.
 */
class ServerAddressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty(PROPERTY) ?: return chain.proceed(request)
        val target = server.toHttpUrl()
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "ralralia.api.url"
    }
}
