package jp.ralralia.network.client.model

import T8.c_2
import java.time.OffsetDateTime

/**
 * The amount arrives as a string, not a number, so parse it before doing arithmetic.
 */
data class SubscriptionTransactionDTO(
    @c_2("merchant_en")
    val merchantEn: String,
    @c_2("merchant_ja")
    val merchantJa: String,
    @c_2("category_id")
    val categoryId: Long,
    @c_2("category_icon_key")
    val iconKey: String,
    @c_2("account_name")
    val accountName: String,
    @c_2("amount_jpy")
    val amount: String,
    @c_2("date_most_recent_transaction")
    val mostRecentTransactionDate: OffsetDateTime
)
