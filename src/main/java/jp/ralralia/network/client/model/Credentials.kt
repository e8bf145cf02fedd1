/*
 * Gson model that maps the JSON "credentials" array to a list of Credential.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("credentials")
    val credentials: List<Credential>
)
