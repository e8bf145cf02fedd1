/*
 * Exposes two eagerly started state flows. One merges the stored collapse preferences. The other
 * merges the base currency, the filtered accounts and corporate transactions into a BalancesState
 * with accounts grouped by group and a net worth total. The toggle methods write only to the
 * preference store, and the change returns through balancesState.
 */
package balances

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.store.AccountRepository
import app.account.store.LatestEntryRepository
import app.account.store.TransactionRepository
import app.prefs.BalancesCollapsedStore
import jp.ralralia.network.client.model.Group
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

class BalancesViewModel(
    accountsQuery: AccountRepository,
    guestQuery: LatestEntryRepository,
    transactionsQuery: TransactionRepository,
    private val balancesPreferences: BalancesCollapsedStore
) : ViewModel() {

    val balancesState: StateFlow<BalancesPreferenceState> = combine(
        balancesPreferences.transactionsCollapsedFlow,
        balancesPreferences.collapsedGroupsFlow
    ) { transactionsCollapsed, groups ->
        BalancesPreferenceState(
            transactionsCollapsed = transactionsCollapsed,
            groupsCollapsed = groups
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BalancesPreferenceState()
    )

    /**
     * Null base currencies are dropped, so state stays at the default BalancesState() until a
     * profile with base currency text appears. Accounts arrive already filtered by accountFilter,
     * and sumAmounts also skips Point accounts.
     */
    private val accountsState: StateFlow<BalancesState> = combine(
        guestQuery.flowLatestEntry()
            .map { it?.getBaseCurrencyText() }
            .filterNotNull(),
        accountsQuery.getFilteredAccounts(BalanceCalculator.accountFilter),
        transactionsQuery.observeCorporateTransactions()
    ) { baseCurrency, accounts, latestTransactions ->
        BalancesState(
            baseCurrency = baseCurrency,
            accounts = accounts.groupBy { it.group },
            netWorth = BalanceCalculator.sumAmounts(accounts),
            latestTransactions = latestTransactions
        )
    }.retryWhen { cause, attempt ->
        Timber.e(cause, "Failed to get credential data")
        // Wait longer with every further attempt.
        delay(attempt.seconds)
        // Returning true retries after every failure; attempt starts at 0, so the first retry runs
        // at once, the second after 1 s, the third after 2 s.
        true
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BalancesState()
    )

    val state: StateFlow<BalancesState>
        get() = accountsState

    fun toggleGroupCollapsed(group: Group, collapsed: Boolean) {
        val currentState = balancesState.value.groupsCollapsed
        // Builds from the last emitted set, e.g. {A} with group B collapsed gives {A, B}; adding a
        // present group or removing an absent one leaves it unchanged.
        val newState = currentState.toMutableSet().apply {
            if (collapsed) add(group) else remove(group)
        }
        balancesPreferences.setCollapsedGroups(newState)
    }

    fun setBalancesCollapsed(collapsed: Boolean) {
        balancesPreferences.setTransactionsCollapsed(collapsed)
    }
}
