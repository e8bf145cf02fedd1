package jp.ralralia.network.client.model

import T8.c_2

/**
 * 同じ種類として取引リストを更新した結果
 */
data class UpdateTransactionsResponse(
        @c_2("transactions") val transactions: List<Transaction>
)
