package jp.ralralia.network.client.model

import androidx.annotation.Keep

/**
 * OAuthToken contains the token and auxiliary data.
 */
@Keep
data class OAuthToken(
    val token: String,
    val resourceServer: String,
    /**
     * トークンのリフレッシュに使うトークン
     */
    val refreshToken: String,
    /**
     * トークンの有効期限
     */
    val expiresAt: Long
)
