package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * Plain class, not a data class, so no generated equals or copy.
 */
class PendingTransactionResponse(
    @field:JsonFieldName("pending_transactions") val pendingTransactions: List<PendingTransaction>
)
