/*
 * Keeps a local Realm copy of category budgets in step with the remote API and exposes it as
 * coroutine flows. Each write goes to the server first, and only after the call succeeds does a
 * transaction object, run by the secure Realm provider, apply the response locally. Reads build a
 * new Realm query whenever the provider's flow emits a configuration. transformLatest cancels the
 * previous query, and its Realm is then closed in onCompletion. Budget entities are found and
 * created by categoryId, which is also passed as the key in createObject.
 */
package app.budget2

import app.account2.BudgetEntity
import app.account2.CategoryEntity
import app.auth3.SecureRealmProvider
import app.realm.flow.toFlow
import app.realm.RealmFindOrCreate
import app.realm.RealmObjects
import app.result.ActionResult
import io.realm.Realm
import io.realm.RealmResults
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Budget
import jp.ralralia.network.client.model.BudgetRequest
import jp.ralralia.network.client.model.BudgetWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await

class BudgetRepository(
    private val api: RalraliaApi,
    private val realmAccessor: SecureRealmProvider,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun syncBudgets() {
        // BudgetsExtractor unwraps the response into a list, and the completable finishes only
        // when the Realm transaction does; await suspends until then and rethrows any network or
        // write error to the caller.
        val completable = api.client.fetchBudgets()
            .map(BudgetsExtractor)
            .flatMapCompletable { budgets ->
                realmAccessor.runInTransactionAsync(SaveBudgetsAction(budgets))
            }
        completable.await()
    }

    /**
     * Matches on categoryId, so id here is a category id, and the query restarts whenever a new
     * Realm configuration arrives.
     */
    fun observeBudget(id: Long): Flow<BudgetEntity> {
        val budgetsFlow = realmAccessor.flow
            .transformLatest { config ->
                val realm = Realm.getInstance(config)!!
                val budgetsFlow = realm.where(BudgetEntity::class.java)
                    .equalTo("categoryId", id)
                    .findAllAsync()
                    .toFlow()
                    .onCompletion {
                        // The isClosed check means only an instance that is still open gets closed
                        // when the flow ends, whether it ends by cancellation from transformLatest
                        // or by an error.
                        if (!realm.isClosed) {
                            realm.close()
                        }
                    }
                emitAll(budgetsFlow)
            }

        // MappedBudgetFlow turns each result set into one entity, and substitutes an empty budget
        // when none is stored.
        return MappedBudgetFlow(budgetsFlow, id, realmAccessor)
    }

    fun observeBudgets(): Flow<RealmResults<BudgetEntity>> {
        val budgetsFlow = realmAccessor.flow
            .transformLatest { config ->
                val realm = Realm.getInstance(config)!!
                val budgetsFlow = realm.where(BudgetEntity::class.java)
                    .findAllAsync()
                    .toFlow()
                    .onCompletion {
                        if (!realm.isClosed) {
                            realm.close()
                        }
                    }
                emitAll(budgetsFlow)
            }

        // ResultsFlow passes each RealmResults through unchanged.
        return ResultsFlow(budgetsFlow)
    }

    /**
     * Returns Success only after the server responds and the local write finishes; any thrown
     * error, including one from the transaction, is returned as Failure instead of being thrown.
     */
    suspend fun updateBudget(id: Long, amount: Double) = withContext(dispatcher) {
        try {
            // asFlow turns the response into a flow, and collect drives it so the local update
            // runs for each budget it emits.
            api.client.updateBudget(id, BudgetRequest(amount)).asFlow()
                .onEach { budget ->
                    realmAccessor.runSuspendTransaction(UpdateBudgetAction(id, budget))
                }
                .collect()
            ActionResult.Success
        } catch (e: Throwable) {
            ActionResult.Failure(e)
        }
    }

    suspend fun deleteBudget(id: Long) = withContext(dispatcher) {
        try {
            api.client.deleteBudget(id).asFlow()
                .onEach {
                    // The local delete is keyed by categoryId, and it runs only for items the
                    // server call emits.
                    realmAccessor.runSuspendTransaction(DeleteCategoryBudgetAction(id))
                }
                .collect()
            ActionResult.Success
        } catch (e: Throwable) {
            ActionResult.Failure(e)
        }
    }

    private object BudgetsExtractor : Function<BudgetWrapper, List<Budget>> {
        override fun apply(it: BudgetWrapper) = it.budgets
    }

    private class DeleteCategoryBudgetAction(private val categoryId: Long) : (Realm) -> Unit {
        override fun invoke(realm: Realm) {
            val budget = realm.where(BudgetEntity::class.java)
                .equalTo("categoryId", categoryId)
                .findFirst()
            // Only the first match is removed, and when nothing matches the safe call makes this a
            // no-op.
            budget?.deleteFromRealm()
        }
    }

    // Drops stored budgets missing from the server list, then upserts the received ones.
    private class SaveBudgetsAction(private val budgets: List<Budget>) : (Realm) -> Unit {
        override fun invoke(realm: Realm) {
            // If the stored categoryIds are 1, 2 and 3 and the server sends 2 and 4, then 1 and 3
            // are deleted here, 2 is refilled below and 4 is created.
            realm.where(BudgetEntity::class.java)
                .not()
                .`in`("categoryId", budgets.map { it.categoryId }.toTypedArray())
                .findAll()
                .deleteAllFromRealm()
            budgets.forEach { budget ->
                val budgetEntity = RealmFindOrCreate.findFirstOrCreate(
                    realm.where(BudgetEntity::class.java)
                        .equalTo("categoryId", budget.categoryId)
                ) { realm.createObject(BudgetEntity::class.java, budget.categoryId) }
                budgetEntity.fillFromBudget(budget)
                // The category link is null when that category is not stored locally.
                val categoryEntity = realm.where(CategoryEntity::class.java)
                    .equalTo("id", budget.categoryId)
                    .findFirst()
                budgetEntity.setCategory(categoryEntity)
            }
        }
    }

    private class UpdateBudgetAction(
        private val id: Long,
        private val budget: Budget
    ) : (Realm) -> BudgetEntity {
        /**
         * Finds or creates the entity by the response's categoryId, while the category link uses
         * the id the caller passed.
         */
        override fun invoke(realm: Realm): BudgetEntity {
            val b = RealmFindOrCreate.findFirstOrCreate(
                realm.where(BudgetEntity::class.java)
                    .equalTo("categoryId", budget.categoryId)
            ) { realm.createObject(BudgetEntity::class.java, budget.categoryId) }
            b.fillFromBudget(budget)
            val category = realm.where(CategoryEntity::class.java)
                .equalTo("id", id)
                .findFirst()
            b.setCategory(category)
            return b
        }
    }

    private class CategoryLookup(private val id: Long) : (Realm) -> CategoryEntity {
        override fun invoke(realm: Realm): CategoryEntity {
            val category = realm.where(CategoryEntity::class.java)
                .equalTo("id", id)
                .findFirst()
            // The !! throws when the category is not stored, so a budget placeholder can't be
            // built for an unknown category.
            return RealmObjects.copyOf(category!!, realm)
        }
    }

    private class MappedBudgetFlow(
        private val upstream: Flow<RealmResults<BudgetEntity>>,
        private val id: Long,
        private val realmAccessor: SecureRealmProvider
    ) : Flow<BudgetEntity> {
        /**
         * Each collection wraps its own collector, so collectors share no mapping state.
         */
        override suspend fun collect(collector: FlowCollector<BudgetEntity>) {
            upstream.collect(BudgetMappingCollector(collector, id, realmAccessor))
        }
    }

    // Emits the stored budget, or an empty one for the category when none exists yet.
    private class BudgetMappingCollector(
        private val downstream: FlowCollector<BudgetEntity>,
        private val id: Long,
        private val realmAccessor: SecureRealmProvider
    ) : FlowCollector<RealmResults<BudgetEntity>> {
        override suspend fun emit(value: RealmResults<BudgetEntity>) {
            // An empty result, such as before the first sync, yields a new unsaved BudgetEntity
            // holding id and the looked-up category.
            val budget = value.firstOrNull() ?: BudgetEntity(
                id,
                realmAccessor.useRealm(CategoryLookup(id))
            )
            downstream.emit(budget)
        }
    }

    private class ResultsFlow(
        private val upstream: Flow<RealmResults<BudgetEntity>>
    ) : Flow<RealmResults<BudgetEntity>> {
        override suspend fun collect(collector: FlowCollector<RealmResults<BudgetEntity>>) {
            upstream.collect(ResultsCollector(collector))
        }
    }

    private class ResultsCollector(
        private val downstream: FlowCollector<RealmResults<BudgetEntity>>
    ) : FlowCollector<RealmResults<BudgetEntity>> {
        override suspend fun emit(value: RealmResults<BudgetEntity>) {
            // Forwards each result set as is, with no filtering or copying.
            downstream.emit(value)
        }
    }
}
