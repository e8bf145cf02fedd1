package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds exactly one Transaction under "transaction", unlike the list in Transactions.
 */
data class TransactionWrapper(@c_2("transaction") val transaction: Transaction)
