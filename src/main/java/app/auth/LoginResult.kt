/*
 * Outcome of a guest login or registration: offline, failed, or successful with the guest and its
 * OAuth token.
 */
package app.auth

import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.model.Guest

sealed class LoginResult {
    object NoNetwork : LoginResult()
    object Error : LoginResult()
    data class Success(
        val guest: Guest,
        val token: OAuthTokenResponse,
    ) : LoginResult()
}
