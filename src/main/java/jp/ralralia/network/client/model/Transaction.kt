package jp.ralralia.network.client.model

import T8.c_2
import java.time.OffsetDateTime

/**
 * Only claimId, the three descriptions and attachments may be absent; attachments default to an
 * empty list, never null. Expense types are kept as raw Int codes.
 */
internal data class Transaction(
    @c_2("id") val id: Long,
    @c_2("amount") val amount: Double,
    @c_2("category_id") val categoryId: Long,
    @c_2("account_id") val accountId: Long,
    @c_2("claim_id") val claimId: Long? = null,
    @c_2("date") val date: OffsetDateTime,
    @c_2("description_guest") val descriptionGuest: String? = null,
    @c_2("description_pretty") val descriptionPretty: String? = null,
    @c_2("description_raw") val descriptionRaw: String? = null,
    @c_2("expense_type") val expenseType: Int,
    @c_2("predicted_expense_type") val predictedExpenseType: Int,
    @c_2("created_at") val createdAt: OffsetDateTime,
    @c_2("updated_at") val updatedAt: OffsetDateTime,
    @c_2("transaction_attachments") val transactionAttachments: List<TransactionAttachment> = emptyList(),
)
