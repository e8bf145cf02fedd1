package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

/**
 * 同じ種類として取引リストを更新するためのリクエスト
 */
data class UpdateTransactionsRequest(
        /**
         * 更新したい取引のID
         */
        @SerializedName("transaction_ids") val transactionIds: List<Long>,
        /**
         * 経費タイプ。
         */
        @SerializedName("expense_type") val expenseType: Int
)
