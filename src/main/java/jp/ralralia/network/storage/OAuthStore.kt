/*
 * Reads the saved OAuth token, or stores a token response and returns a nullable token.
 */
package jp.ralralia.network.storage

import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.model.OAuthToken

interface OAuthStore {
    fun getToken(): OAuthToken?

    fun storeOAuth(token: OAuthTokenResponse): OAuthToken?
}
