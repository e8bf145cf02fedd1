/*
 * Holds only the id of a transaction linked to a claim.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class ClaimTransactions(
    @SerializedName("id")
    val id: Long,
)
