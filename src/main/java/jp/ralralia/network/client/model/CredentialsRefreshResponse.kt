/*
 * Gson model that maps the JSON "credentials" array to a list of CredentialRefresh.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CredentialsRefreshResponse(
    @SerializedName("credentials")
    val credentials: List<CredentialRefresh>
)
