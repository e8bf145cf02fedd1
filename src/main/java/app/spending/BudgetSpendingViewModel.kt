package app.spending

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.store.LatestEntryRepository
import app.account.store.RealmItemRepository
import app.budget2.BudgetRepository
import app.config2.SyreRoRepository
import javax.inject.Inject
import jp.ralralia.core.PaywallContextualFeature
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.asFlow

/**
 * The spending card of BudgetSpendingFragment: the stored spending ranges in the guest's base
 * currency, whether the plan opens historical data and budgets, and whether any budget exists.
 * Until every source has emitted, the state holds no ranges and the card shows none.
 */
class BudgetSpendingViewModel @Inject constructor(
    guestQuery: LatestEntryRepository,
    rangeQuery: RealmItemRepository,
    budgetRepository: BudgetRepository,
    syreRoRepository: SyreRoRepository,
) : ViewModel() {

    val state: StateFlow<SpendingSummaryState> = combine(
        guestQuery.flowLatestEntry().mapNotNull { it?.getBaseCurrencyText() },
        rangeQuery.getAllSorted().asFlow(),
        syreRoRepository.featureAvailabilityFlow(PaywallContextualFeature.HistoricalData),
        syreRoRepository.featureAvailabilityFlow(PaywallContextualFeature.Budgets),
        budgetRepository.observeBudgets().map { it.isNotEmpty() },
    ) { currency, ranges, hasHistoricalData, hasBudgetsSubscription, hasBudgets ->
        SpendingSummaryState(currency, hasHistoricalData, hasBudgetsSubscription, hasBudgets, ranges)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        SpendingSummaryState("", false, false, false, emptyList()),
    )
}
