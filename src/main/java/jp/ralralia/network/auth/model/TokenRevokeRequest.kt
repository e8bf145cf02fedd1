/*
 * Pairs a client id with the token to be revoked.
 */
package jp.ralralia.network.auth.model

class TokenRevokeRequest(
        val clientId: String,
        val token: String
)
