package jp.ralralia.network.client.model

import T8.c_2

/**
 * 同じ種類として取引リストを更新するためのリクエスト
 */
data class UpdateTransactionsRequest(
        /**
         * 更新したい取引のID
         */
        @c_2("transaction_ids") val transactionIds: List<Long>,
        /**
         * 経費タイプ。
         */
        @c_2("expense_type") val expenseType: Int
)
