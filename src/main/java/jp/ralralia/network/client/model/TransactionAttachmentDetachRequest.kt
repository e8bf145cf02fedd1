/*
 * Request body naming the upload ids to unlink from a transaction.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class TransactionAttachmentDetachRequest(@SerializedName("upload_ids") val uploadIds: List<Long>)
