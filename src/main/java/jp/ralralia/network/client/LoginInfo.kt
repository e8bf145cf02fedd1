/*
 * Pairs an OAuth token response with a guest in one value.
 */
package jp.ralralia.network.client

import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.model.Guest

class LoginInfo(
    val oAuthResult: OAuthTokenResponse,
    val guest: Guest,
)
