/*
 * Maps one transaction from JSON onto Kotlin fields through Gson's SerializedName keys. It covers
 * the amount, the owning category and account, and three optional descriptions. It also holds the
 * actual and predicted expense types, the timestamps and the linked attachments.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Fields without a default are non-null types, yet a response missing them still parses through
 * the private constructor, so id 0, amount 0.0 or OffsetDateTime.MIN mark values the JSON never
 * sent.
 */
data class Transaction(
    @SerializedName("id") val id: Long,
    @SerializedName("amount") val amount: Double,
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("account_id") val accountId: Long,
    @SerializedName("claim_id") val claimId: Long? = null,
    @SerializedName("date") val date: OffsetDateTime,
    @SerializedName("description_guest") val descriptionGuest: String? = null,
    @SerializedName("description_pretty") val descriptionPretty: String? = null,
    @SerializedName("description_raw") val descriptionRaw: String? = null,
    @SerializedName("expense_type") val expenseType: Int,
    @SerializedName("predicted_expense_type") val predictedExpenseType: Int,
    @SerializedName("created_at") val createdAt: OffsetDateTime,
    @SerializedName("updated_at") val updatedAt: OffsetDateTime,
    @SerializedName("transaction_attachments") val transactionAttachments: List<TransactionAttachment> = emptyList(),
) {
    // Used by Gson so that absent optional keys keep their defaults; present keys overwrite these values.
    private constructor() : this(
        id = 0L, amount = 0.0, categoryId = 0L, accountId = 0L, date = OffsetDateTime.MIN,
        expenseType = 0, predictedExpenseType = 0, createdAt = OffsetDateTime.MIN, updatedAt = OffsetDateTime.MIN,
    )
}
