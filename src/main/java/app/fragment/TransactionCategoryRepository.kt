package app.fragment

import app.account2.CategoryEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.TransactionUpdateCategoryRequestWrapper
import jp.ralralia.network.client.model.TransactionsWrapper

internal class TransactionCategoryRepository(
  private val ralraliaApi: RalraliaApi,
  private val realmAccessor: SecureRealmProvider
) {

  /** Stores the returned category of each transaction on the local transaction. */
  fun applyAssignments(response: TransactionsWrapper): sa.b_2 =
    realmAccessor.async { realm ->
      response.transactions.forEach {
        // A category missing locally is logged and that transaction is skipped; the rest still
        // apply.
        val category = realm.where(CategoryEntity::class.java)
          .equalTo("id", it.categoryId)
          .findFirst() ?: run {
          Zf.a_2.a.t(IllegalStateException("Category ${it.categoryId} was null!?"))
          return@forEach
        }

        // A transaction missing locally is skipped without logging.
        realm.where(TransactionEntity::class.java)
          .equalTo("id", it.transactionId)
          .findFirst()
          ?.apply {
            // Set the relation and the id together so they never disagree.
            this.category = category
            categoryId = category.id
          }
      }
    }

  fun assignCategory(transactionIds: Set<Number>, categoryId: Long): sa.b_2 {
    val requestData = transactionIds.map {
      TransactionUpdateCategoryRequestWrapper.TransactionData(it.toLong(), categoryId)
    }

    // Local records take the categories from the server response, not the requested categoryId.
    return ralraliaApi.client.updateTransactionCategory(
      TransactionUpdateCategoryRequestWrapper(requestData)
    ).U {
      applyAssignments(it)
    }
  }
}
