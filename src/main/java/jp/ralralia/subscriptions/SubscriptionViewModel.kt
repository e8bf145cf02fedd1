/*
 * Turns the subscription repository's stream into screen state and a per-category spending
 * breakdown. Each SubscriptionState from the repository is mapped into a UiState in `state`;
 * loaded DTOs become SubscriptionTransaction models with a formatted JPY total. `topCategories` is
 * derived from `state`: for each DataPresent value it looks up category names, then sums amounts
 * per category. Both flows start eagerly in viewModelScope, so they collect from construction
 * until the ViewModel is cleared.
 */
package jp.ralralia.subscriptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import jp.ralralia.network.client.model.SubscriptionTransactionDTO
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx3.asFlow
import model.CategoryTotal
import model.SubscriptionTransaction
import app.budget2.SubscriptionRepository
import state.SubscriptionState
import app.account.store.RealmEventRepository
import app.util.ext.currencyFormat
import app.util.ext.toDate

class SubscriptionViewModel(
    repository: SubscriptionRepository,
    private val categoryQuery: RealmEventRepository,
) : ViewModel() {

    /**
     * Until the repository emits its first result, collectors see UiState.Loading.
     */
    val state: StateFlow<UiState> =
        repository.observeSubscriptions()
            .map { subResult: SubscriptionState ->
                when (subResult) {
                    is SubscriptionState.Failed -> UiState.Error

                    // Empty is kept apart from DataEmpty: Empty maps to NotProcessed, while
                    // DataEmpty means a Loaded response with no transactions.
                    SubscriptionState.Empty -> UiState.NotProcessed

                    is SubscriptionState.Loaded -> when {
                        subResult.response.subscriptionTransactions.isEmpty() -> UiState.DataEmpty
                        else -> {
                            // The total is summed from the raw DTO amounts as Double; for example,
                            // 980 and 1500 become 2480, then formatted as JPY.
                            UiState.DataPresent(
                                DataState(
                                    subResult.response.calculatedAt?.toDate(),
                                    subResult.response.subscriptionTransactions
                                        .map {
                                            SubscriptionTransaction(
                                                it.merchantEn,
                                                it.merchantJa,
                                                it.amount.toDouble(),
                                                it.accountName,
                                                it.mostRecentTransactionDate.toDate(),
                                                it.iconKey,
                                                it.categoryId,
                                            )
                                        },
                                    CURRENCY.currencyFormat().format(
                                        subResult.response.subscriptionTransactions.sumOf { e: SubscriptionTransactionDTO -> e.amount.toDouble() }
                                    ),
                                )
                            )
                        }
                    }
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading)

    // Totals per category, sorted by amount; everything past the fifth entry is folded into one unnamed bucket.
    val topCategories: StateFlow<List<CategoryTotal>> = state.transformLatest { dataState ->
        val subTx = when (dataState) {
            is UiState.DataPresent -> {
                // transformLatest cancels a pending category lookup when a newer state arrives, so
                // names always match the latest transactions.
                categoryQuery.getByIds(dataState.dataState.subscriptionTransactions.map { it.categoryId.toInt() }.toIntArray())
                    .asFlow()
                    .map { categories -> dataState.dataState.subscriptionTransactions to categories }
            }
            else -> emptyFlow()
        }
        // Non-DataPresent states emit nothing here, so topCategories keeps showing its previous
        // list rather than clearing.
        emitAll(subTx)
    }.map {
        val categories = it.second
        val groupedSubData = it.first
            .groupBy { it.categoryId }
            .map {
                Pair(it.key, it.value.sumOf { it.amount })
            }.map {
                // A category id with no match gets a null name, the same as the trailing remainder
                // bucket.
                val catName = categories.firstOrNull { category -> category.id == it.first }?.name
                CategoryTotal(catName, it.second)
            }.sortedByDescending { it.amount }

        // The result always ends with a null-named entry: three categories give those three plus
        // (null, 0.0), and seven give the top five plus (null, sum of the sixth and seventh).
        if (groupedSubData.count() <= 5) {
            groupedSubData + CategoryTotal(null, 0.0)
        } else {
            val sum = groupedSubData.drop(5).sumOf { it.amount }
            groupedSubData.take(5) + CategoryTotal(null, sum)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = listOf(),
    )

    /**
     * paymentsAsOf is null when the response has no calculatedAt, and total is already a display
     * string.
     */
    data class DataState(
        val paymentsAsOf: Date?,
        val subscriptionTransactions: List<SubscriptionTransaction>,
        val total: String,
    )

    /**
     * Loading only appears as the initial value; every other variant comes from a repository
     * result.
     */
    sealed interface UiState {
        data object Loading : UiState
        data class DataPresent(val dataState: DataState) : UiState
        data object DataEmpty : UiState
        data object Error : UiState
        data object NotProcessed : UiState
    }

    companion object {
        /**
         * Currency code used to format the total shown in DataState.
         */
        private const val CURRENCY = "JPY"
    }
}
