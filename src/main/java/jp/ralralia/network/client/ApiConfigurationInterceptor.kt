/*
 * OkHttp interceptor that sets the API key and version from ConfigurationManager and JSON content
 * and accept headers on each request. Because header() replaces values, it never leaves a
 * duplicate of these headers.
 */
package jp.ralralia.network.client

import okhttp3.Response
import okhttp3.Interceptor

class ApiConfigurationInterceptor(private val configurationManager: ConfigurationManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
                .header("X-Api-Key", configurationManager.apiKey)
                .header("X-Api-Version", configurationManager.apiVersion)
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .build()
        return chain.proceed(newRequest)
    }
}
