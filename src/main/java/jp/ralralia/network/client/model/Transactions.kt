package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds full Transaction objects, not the id/category pairs in TransactionsWrapper.
 */
data class Transactions(@c_2("transactions") val transactions: List<Transaction>)
