package app.category

import app.account2.BudgetEntity
import app.account2.CategoryEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CategoryRequest
import jp.ralralia.network.client.model.CategoryRequestPayload
import sa.b_2

/**
 * The server call runs first, and local storage changes only after it succeeds, so a failed
 * request leaves the stored categories as they were.
 */
class CategoryRepository(
    private val api: RalraliaApi,
    private val realmAccessor: SecureRealmProvider
) {

    /* services */

    fun createCategory(payload: CategoryRequestPayload): b_2 {
        return api.client
            .newCategory(CategoryRequest(payload))
            .flatMapCompletable { response ->
                realmAccessor.runInTransactionAsync { realm ->
                    realm.N1(CategoryEntity().apply {
                        // The stored entity is filled from the server's response, not from the
                        // payload, so the local copy matches what the server returned.
                        fillFromCategory(response.category)
                    })
                }
            }
    }

    fun updateCategory2(categoryId: Long, payload: CategoryRequestPayload): b_2 {
        return api.client
            .updateCategory(categoryId, CategoryRequest(payload))
            .flatMapCompletable { response ->
                realmAccessor.runInTransactionAsync { realm ->
                    realm.N1(CategoryEntity().apply {
                        fillFromCategory(response.category)
                    })
                }
            }
    }

    fun deleteCategory2(categoryId: Long, replacementId: Long): b_2 {
        return api.client.deleteCategory(categoryId).flatMapCompletable { response ->

            when {
                response.e() ->
                    realmAccessor.runInTransactionAsync { realm ->
                        realm.N2(BudgetEntity::class.java).p("category.id", categoryId).findAll().d()
                        realm.N2(CategoryEntity::class.java).p("id", categoryId).findAll().d()

                        // The replacement must already be stored locally. If it is missing, !!
                        // throws inside the transaction after the deletes above have run.
                        val replacement = realm.N2(CategoryEntity::class.java).p("id", replacementId).v()!!

                        // Move transactions of the deleted category over to the replacement
                        realm.N2(TransactionEntity::class.java)
                            .b().p("categoryId", categoryId)
                            .T().p("category.id", categoryId)
                            .k()
                            .findAll().forEach { transaction ->
                                transaction.categoryId = replacementId
                                // Both the id and the category link are set, so the two stay
                                // consistent for queries on either field.
                                transaction.category = replacement
                            }
                    }
                else -> b_2.r(Exception("The request was unsuccessful: ${response.b()}"))
            }

        }
    }
    
}
