/*
 * Interceptor that adds a Bearer Authorization header from the token held in OAuthStore.
 */
package jp.ralralia.network.client

import jp.ralralia.network.storage.OAuthStore
import okhttp3.Response
import okhttp3.Interceptor

class AuthorizationInterceptor(private val oAuthStore: OAuthStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored token, the header is still sent, with nothing after Bearer.
        val token = oAuthStore.getToken()?.token ?: ""
        val request = chain.request()
        val newRequest = request.newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        return chain.proceed(newRequest)
    }
}
