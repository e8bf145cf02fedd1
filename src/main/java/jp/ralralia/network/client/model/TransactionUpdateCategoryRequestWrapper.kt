package jp.ralralia.network.client.model

import T8.c_2

data class TransactionUpdateCategoryRequestWrapper(
        @c_2("transactions") val transactions: List<TransactionData>
) {
    /**
     * Each entry pairs one transaction id with its new category id.
     */
    data class TransactionData(
            @c_2("id") val transactionId: Long,
            @c_2("category_id") val categoryId: Long
    )
}
