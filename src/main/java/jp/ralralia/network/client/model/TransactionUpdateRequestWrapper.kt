package jp.ralralia.network.client.model

import T8.c_2

/**
 * Carries exactly one TransactionRequest, unlike the list-based update requests.
 */
class TransactionUpdateRequestWrapper(@c_2("transaction") val transaction: TransactionRequest)
