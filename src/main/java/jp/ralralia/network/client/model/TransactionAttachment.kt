package jp.ralralia.network.client.model

import T8.c_2
import java.time.OffsetDateTime

/**
 * Every field except id is nullable and mutable; an attachment may lack its key, transaction or
 * timestamp.
 */
internal data class TransactionAttachment(

    @c_2("id")
    var id: Long,

    @c_2("attachment_key")
    var attachmentKey: String? = null,

    @c_2("transaction_id")
    var transactionId: Long? = null,

    @c_2("updated_at")
    var updatedAt: OffsetDateTime? = null

)
