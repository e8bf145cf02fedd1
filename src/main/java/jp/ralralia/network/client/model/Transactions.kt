/*
 * Gson model that holds the list of Transaction found under the "transactions" key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Transactions(@SerializedName("transactions") val transactions: List<Transaction>)
