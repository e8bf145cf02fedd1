/*
 * Pairs a guest id with an email under the keys id and email, without value equality.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class GuestRequest(
    @SerializedName("""id""") val id: Long,
    @SerializedName("""email""") val email: String
)
