/*
 * Gson model that holds one Transaction read from the "transaction" key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class TransactionWrapper(@SerializedName("transaction") val transaction: Transaction)
