package jp.ralralia.network.client.model

import T8.c_2

/**
 * Pairs uploadIds with transactionId; nothing here rejects an empty or duplicated list.
 */
class TransactionAttachmentAttachRequest(
    @c_2(value = "transaction_id") val transactionId: Long,
    @c_2(value = "upload_ids") val uploadIds: List<Long>
)
