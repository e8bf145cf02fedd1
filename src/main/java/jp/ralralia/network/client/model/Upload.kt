package jp.ralralia.network.client.model

import T8.c_2
import java.time.OffsetDateTime

/**
 * Only matchedId, receipt, attachments and path can be left out. Every other field, presignedUrls
 * included, must be supplied.
 */
data class Upload(

    @c_2("id")
    val id: Long,
    @c_2("s3_key")
    val s3Key: String,
    @c_2("created_at")
    val createdAt: OffsetDateTime,
    @c_2("updated_at")
    val updatedAt: OffsetDateTime,
    @c_2("state")
    val state: StateEnum,
    @c_2("matched_id")
    val matchedId: Long? = null,
    @c_2("receipt")
    val receipt: Receipt? = null,
    @c_2("attachments")
    val attachments: kotlin.collections.List<TransactionAttachment>? = null,
    @c_2("path")
    val path: String? = null,
    @c_2("presigned_urls")
    val presignedUrls: UploadURLs
)
