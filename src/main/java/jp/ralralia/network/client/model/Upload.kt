/*
 * Gson model of one upload record: its storage key, creation and update times, state, optional
 * match, receipt, attachments and path, and the required presigned URLs.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Only the five nullable fields have null defaults, so Kotlin callers may omit them but must
 * always pass presignedUrls.
 */
data class Upload(

    @SerializedName("id")
    val id: Long,
    @SerializedName("s3_key")
    val s3Key: String,
    @SerializedName("created_at")
    val createdAt: OffsetDateTime,
    @SerializedName("updated_at")
    val updatedAt: OffsetDateTime,
    @SerializedName("state")
    val state: StateEnum,
    @SerializedName("matched_id")
    val matchedId: Long? = null,
    @SerializedName("receipt")
    val receipt: Receipt? = null,
    @SerializedName("attachments")
    val attachments: kotlin.collections.List<TransactionAttachment>? = null,
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("presigned_urls")
    val presignedUrls: UploadURLs
)
