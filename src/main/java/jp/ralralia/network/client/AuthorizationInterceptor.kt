package jp.ralralia.network.client

import jp.ralralia.network.storage.OAuthStore
import mf.D_2
import mf.w_2

class AuthorizationInterceptor(private val oAuthStore: OAuthStore) : w_2 {
    override fun intercept(chain: w_2.a_2): D_2 {
        // The token is read from the store on every request, so a newly stored token applies
        // without rebuilding the client.
        val token = oAuthStore.token?.token ?: ""
        val request = chain.request()
        val newRequest = request.i()
                .a("Authorization", "Bearer $token")
                .b()
        return chain.a(newRequest)
    }
}
