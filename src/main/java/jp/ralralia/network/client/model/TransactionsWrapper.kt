/*
 * Gson model for transaction entries, each with an id and its category as a string map.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class TransactionsWrapper(@SerializedName("transactions") val transactions: List<Data>) {

    data class Data(
            @SerializedName("id") val transactionId: Long,
            @SerializedName("category") val categoryMap: Map<String, String>
    ) {
        /**
         * Parses the map's "id" entry; if it is missing, the result is 0.
         */
        val categoryId: Long
            get() = categoryMap["id"]?.toLong() ?: 0
    }
}
