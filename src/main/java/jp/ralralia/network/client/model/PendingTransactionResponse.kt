/*
 * Gson reads pending transactions as a list held under the JSON key pending_transactions.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class PendingTransactionResponse(
    @field:SerializedName("pending_transactions") val pendingTransactions: List<PendingTransaction>
)
