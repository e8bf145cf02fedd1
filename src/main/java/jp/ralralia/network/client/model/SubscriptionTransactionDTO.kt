/*
 * Gson shape for a recurring transaction summary: the merchant name in English and Japanese, a
 * category id with its icon key, and the account name.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class SubscriptionTransactionDTO(
    @SerializedName("merchant_en")
    val merchantEn: String,
    @SerializedName("merchant_ja")
    val merchantJa: String,
    @SerializedName("category_id")
    val categoryId: Long,
    @SerializedName("category_icon_key")
    val iconKey: String,
    @SerializedName("account_name")
    val accountName: String,
    @SerializedName("amount_jpy")
    val amount: String,
    @SerializedName("date_most_recent_transaction")
    val mostRecentTransactionDate: OffsetDateTime
)
