/*
 * Gson model that maps a JSON object's "credential" key to one Credential.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CredentialWrapper(
    @SerializedName("credential")
    val credential: Credential
)
