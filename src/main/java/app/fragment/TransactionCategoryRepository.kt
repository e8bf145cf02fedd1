/*
 * Assigns one category to a set of transactions with a single server request. It then writes the
 * categories returned by the server onto the matching locally stored transactions, inside the
 * store provider's asynchronous transaction call.
 */
package app.fragment

import app.account2.CategoryEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import io.reactivex.rxjava3.core.Completable
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.TransactionUpdateCategoryRequestWrapper
import jp.ralralia.network.client.model.TransactionsWrapper
import timber.log.Timber

class TransactionCategoryRepository(
  private val ralraliaApi: RalraliaApi,
  private val realmAccessor: SecureRealmProvider
) {

  /** Stores the returned category of each transaction on the local transaction. */
  fun applyAssignments(response: TransactionsWrapper): Completable =
    realmAccessor.runInTransactionAsync { realm ->
      response.transactions.forEach {
        // When a returned category is not stored locally, a warning is logged and that entry is
        // skipped. The remaining entries are still processed.
        val category = realm.where(CategoryEntity::class.java)
          .equalTo("id", it.categoryId)
          .findFirst() ?: run {
          Timber.w(IllegalStateException("Category ${it.categoryId} was null!?"))
          return@forEach
        }

        // A transaction that is missing locally is skipped without logging.
        realm.where(TransactionEntity::class.java)
          .equalTo("id", it.transactionId)
          .findFirst()
          ?.apply {
            setCategory(category)
            setCategoryId(category.id)
          }
      }
    }

  fun assignCategory(transactionIds: Set<Number>, categoryId: Long): Completable {
    // Each id is converted to Long and paired with the same category. Because the ids come from a
    // Set, no transaction is sent twice.
    val requestData = transactionIds.map {
      TransactionUpdateCategoryRequestWrapper.TransactionData(it.toLong(), categoryId)
    }

    return ralraliaApi.client.updateTransactionCategory(
      TransactionUpdateCategoryRequestWrapper(requestData)
    ).flatMapCompletable {
      applyAssignments(it)
    }
  }
}
