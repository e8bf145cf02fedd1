/*
 * Builds the balance screen's state by combining guest, account and transaction query flows, and
 * builds the group collapse state from two preference flows. Both are StateFlows started eagerly
 * in viewModelScope, so they hold their default values until every source has emitted. The setters
 * only write to BalancesPreferences, and the new values reach collapsedState through the
 * preference flows. Failures in the balance pipeline are reported and retried without limit.
 */
package jp.ralralia.balances

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import balancestate.BalancesState
import balancestate.CollapsedState
import balancestate.io
import balancestate.totalBalance
import jp.ralralia.network.client.model.Group
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import preferences.BalancesPreferences
import queries.AccountsQuery
import queries.GuestQuery
import queries.TransactionsQuery
import reporting.ErrorReporter

class BalancesViewModel(
    accountsQuery: AccountsQuery,
    guestQuery: GuestQuery,
    transactionsQuery: TransactionsQuery,
    private val balancesPreferences: BalancesPreferences,
) : ViewModel() {

    /**
     * Holds the default CollapsedState() until both preference flows have emitted, then rebuilds
     * it whenever either one emits.
     */
    val collapsedState = combine(
        balancesPreferences.defaultCollapsedFlow(),
        balancesPreferences.collapsedGroupsFlow(),
    ) { defaultCollapsed, groups ->
        CollapsedState(defaultCollapsed, groups)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CollapsedState())

    val state = combine(
        guestQuery.guest().mapNotNull { it?.accountId() },
        accountsQuery.accounts(io()),
        transactionsQuery.transactions(),
    ) { accountId, accounts, transactions ->
        BalancesState(
            accountId, accounts.groupBy { it.group() }, totalBalance(accounts), transactions
        )
    }.retryWhen { cause, attempt ->
        ErrorReporter.report(cause, "Failed to get credential data")
        // Waits longer with each further attempt before retrying.
        delay(attempt.seconds)
        // Returning true retries the whole combine every time, and attempt starts at 0: the first
        // retry is immediate and the third waits 2 s.
        true
    }.stateIn(
        viewModelScope, SharingStarted.Eagerly, BalancesState()
    )

    /**
     * Copies the current set and then saves it. Adding a group that is already there, or removing
     * one that is absent, still writes an unchanged set.
     */
    fun setGroupCollapsed(group: Group, collapsed: Boolean) {
        val groups = collapsedState.value.groups.toMutableSet().apply {
            if (collapsed) {
                add(group)
            } else {
                remove(group)
            }
        }
        balancesPreferences.setCollapsedGroups(groups)
    }

    fun setDefaultCollapsed(collapsed: Boolean) {
        balancesPreferences.setDefaultCollapsed(collapsed)
    }
}
