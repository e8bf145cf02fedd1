/*
 * Credentials for a password-grant token request; grantType is fixed.
 */
package jp.ralralia.network.auth.model

data class OAuthPasswordTokenRequest(
    val clientId: String,
    val password: String,
    val guestLogin: String
) {

    val grantType: String = "password"
}
