package jp.ralralia.network.client.model

import T8.c_2

/**
 * Carries upload ids only, no transaction id; an empty list is not rejected.
 */
class TransactionAttachmentDetachRequest(@c_2("upload_ids") val uploadIds: List<Long>)
