/*
 * Gson model whose nested token object sits under the JSON key cognito_token.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class GuestCognitoToken(
    @SerializedName("cognito_token") val cognitoToken: GuestCognitoTokenCognitoToken
)
