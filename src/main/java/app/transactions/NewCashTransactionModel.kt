/*
 * Intermediate bundle zipped from four sources before it becomes a new cash TransactionViewState.
 */
package app.transactions

import app.account2.CategoryEntity
import app.account2.UploadRecord

internal data class NewCashTransactionModel(
  val accountName: String,
  val baseCurrency: String,
  val category: CategoryEntity,
  val upload: UploadRecord?
)
