/*
 * Gson request body that sends pairs of transaction id and category id as a list under the
 * "transactions" key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class TransactionUpdateCategoryRequestWrapper(
        @SerializedName("transactions") val transactions: List<TransactionData>
) {
    data class TransactionData(
            @SerializedName("id") val transactionId: Long,
            @SerializedName("category_id") val categoryId: Long
    )
}
