package app.security

import jp.ralralia.network.auth.OAuthApiService
import jp.ralralia.network.auth.model.TokenRevokeRequest
import jp.ralralia.network.client.ConfigurationManager
import io.reactivex.rxjava3.core.Completable

/** Revokes an access token on the guest server, so that a logged-out session's token no longer works. */
class UnregisterTokensCommand(
    private val oAuthApiService: OAuthApiService,
    private val configurationManager: ConfigurationManager,
) {
    fun execute(accessToken: String): Completable =
        oAuthApiService.service
            .revokeToken(TokenRevokeRequest(configurationManager.apiKey, accessToken))
            .ignoreElements()
}
