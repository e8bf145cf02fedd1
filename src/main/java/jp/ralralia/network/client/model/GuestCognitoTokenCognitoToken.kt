/*
 * Carries identity_id and token, both nullable, so callers must handle null.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class GuestCognitoTokenCognitoToken(@SerializedName("identity_id") val identityId: String?, @SerializedName("token") val token: String?)
