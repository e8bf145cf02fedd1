/*
 * Keeps the local Realm copy of categories in step with the remote API. Each method sends a
 * request and writes to Realm only after it succeeds, inside an async transaction, all returned as
 * one Completable. Create and update store the category the server returned; delete removes the
 * category and its budgets, then moves its transactions to a replacement.
 */
package app.category

import app.account2.BudgetEntity
import app.account2.CategoryEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CategoryRequest
import jp.ralralia.network.client.model.CategoryRequestPayload
import io.reactivex.rxjava3.core.Completable

class CategoryRepository(
    private val api: RalraliaApi,
    private val realmAccessor: SecureRealmProvider
) {

    /* services */

    fun createCategory(payload: CategoryRequestPayload): Completable {
        return api.client
            .newCategory(CategoryRequest(payload))
            .flatMapCompletable { response ->
                realmAccessor.runInTransactionAsync { realm ->
                    realm.insertOrUpdate(CategoryEntity().apply {
                        // Filled from the response rather than the payload, so the stored row
                        // matches what the server returned.
                        fillFromCategory(response.category)
                    })
                }
            }
    }

    fun updateCategory2(categoryId: Long, payload: CategoryRequestPayload): Completable {
        return api.client
            .updateCategory(categoryId, CategoryRequest(payload))
            .flatMapCompletable { response ->
                realmAccessor.runInTransactionAsync { realm ->
                    realm.insertOrUpdate(CategoryEntity().apply {
                        fillFromCategory(response.category)
                    })
                }
            }
    }

    fun deleteCategory2(categoryId: Long, replacementId: Long): Completable {
        return api.client.deleteCategory(categoryId).flatMapCompletable { response ->

            when {
                // An unsuccessful response becomes an error carrying its status code, and Realm is
                // left untouched.
                response.isSuccessful ->
                    realmAccessor.runInTransactionAsync { realm ->
                        realm.where(BudgetEntity::class.java).equalTo("categoryId", categoryId).findAll().deleteAllFromRealm()
                        realm.where(CategoryEntity::class.java).equalTo("id", categoryId).findAll().deleteAllFromRealm()

                        // The replacement must already exist locally, or !! throws a
                        // NullPointerException inside the transaction.
                        val replacement = realm.where(CategoryEntity::class.java).equalTo("id", replacementId).findFirst()!!

                        // Move transactions of the deleted category over to the replacement
                        realm.where(TransactionEntity::class.java)
                            .beginGroup().equalTo("categoryId", categoryId)
                            .or().equalTo("category.id", categoryId)
                            .endGroup()
                            .findAll().forEach { transaction ->
                                transaction.setCategoryId(replacementId)
                                // Both the id field and the link are set, matching the two fields
                                // the query checks.
                                transaction.setCategory(replacement)
                            }
                    }
                else -> Completable.error(Exception("The request was unsuccessful: ${response.code()}"))
            }

        }
    }
    
}
