/*
 * Models account-list entries as a closed set of two kinds. Each kind carries a transaction count
 * and a category, and supplies its own display label.
 */
package app.account

import app.institution.InstitutionRegistry.AccountCategory

sealed class AccountItem constructor(
  val transactionCount: Number,
  val type: AccountCategory
) {
  abstract val label: String

  class TransactionsItem(
    transactionCount: Number,
    type: AccountCategory
  ) : AccountItem(transactionCount, type) {
    /**
     * Every transactions entry shows this same fixed label.
     */
    override val label = "Ralralia_Transactions"
  }

  class Account2(
    transactionCount: Number,
    type: AccountCategory,
    val accountName: String,
    val subtitle: String?,
    val currency: String,
    val balance: Number
  ) : AccountItem(transactionCount, type) {
    /**
     * An account entry is labelled by its account name.
     */
    override val label = accountName
  }
}
