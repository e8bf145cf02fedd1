package jp.ralralia.network.client.model

import T8.c_2

internal class TransactionAttachments {

    @field:c_2("attachments")
    val attachments = listOf<TransactionAttachment>()
}
