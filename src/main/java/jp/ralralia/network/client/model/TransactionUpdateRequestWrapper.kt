/*
 * Gson request body that wraps one TransactionRequest under the "transaction" key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class TransactionUpdateRequestWrapper(@SerializedName("transaction") val transaction: TransactionRequest)
