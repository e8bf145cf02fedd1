package jp.ralralia.network.client.model

import T8.c_2

data class TransactionsWrapper(@c_2("transactions") val transactions: List<Data>) {

    data class Data(
            @c_2("id") val transactionId: Long,
            @c_2("category") val categoryMap: Map<String, String>
    ) {
        /**
         * A missing "id" entry yields 0; a non-numeric id throws NumberFormatException.
         */
        val categoryId: Long
            get() = categoryMap["id"]?.toLong() ?: 0
    }
}
