package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

/**
 * 同じ種類として取引リストを更新した結果
 */
data class UpdateTransactionsResponse(
        @SerializedName("transactions") val transactions: List<Transaction>
)
