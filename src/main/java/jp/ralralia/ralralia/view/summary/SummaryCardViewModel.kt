/*
 * Builds the state for a summary card by combining the guest name, filtered accounts, a
 * credential-check flag and the stored credentials into one StateFlow. Accounts become one row per
 * group, and the credential list decides the no-data call to action and the loading flag. The
 * mutable shouldCheckApiCreds field carries state from one combine emission to the next. Failures
 * are logged and retried, and the flow starts eagerly with a default state.
 */
package jp.ralralia.ralralia.view.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hm.Account
import hm.Guest
import logging.ErrorReporter
import jp.ralralia.network.client.model.AccountStatus
import jp.ralralia.network.client.model.AccountType
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import uq.RealmFlows
import zo.AccountsQuery
import zo.CredentialQuery
import zo.GuestQuery

class SummaryCardViewModel(
    guestQuery: GuestQuery,
    accountsQuery: AccountsQuery,
    credentialQuery: CredentialQuery
) : ViewModel() {

    private val accountFlow = accountsQuery.observeAccounts(UsableAccountFilter)

    private val credentialFlow =
        RealmFlows.asFlow(credentialQuery.findCredentials())

    val credentialCheckFlow = MutableStateFlow(true)
    /**
     * Starts true and is only ever set, never reset to true, so once false it stays false for the
     * life of this view model.
     */
    private var shouldCheckApiCreds = true

    val state: StateFlow<SummaryCardState> = combine(
        // guest names, skipping guests without one
        MappedNameFlow(guestQuery.observeGuest()),
        accountFlow,
        credentialCheckFlow,
        credentialFlow
    ) { guestName, accounts, hasApiCredentials, credentials ->

        val rowData = accounts.groupBy { it.group }.mapValues { (group, accounts) ->
            SummaryRow(
                icon = group,
                name = guestName,
                amount = accounts.sumOf { it.balance },
                isRefreshing = accounts.any { it.credential?.isRefreshing == true },
                hasMFA = accounts.any { it.credential?.needsMfa == true }
            )
        }.values.toList()

        // True only when at least one credential has isHidden exactly false and all of those are
        // preselected; two visible credentials with one not preselected give false.
        val isSinglePreselectedCredential: Boolean = credentials.filter {
            it.isHidden == false
        }.let {
            it.isNotEmpty() && it.all { it.isPreselected == true }
        }

        // With at most one credential and no rows, the first emission shows the call to action
        // only if hasApiCredentials is false, and that false also stops later checks, so every
        // later empty emission shows it. More than one credential disables the check.
        val shouldShowNoDataCTA = if (credentials.size <= 1) {
            if (rowData.isEmpty()) {
                if (shouldCheckApiCreds) {
                    shouldCheckApiCreds = hasApiCredentials
                    !hasApiCredentials
                } else {
                    true
                }
            } else {
                false
            }
        } else {
            shouldCheckApiCreds = false
            rowData.isEmpty() && isSinglePreselectedCredential
        }

        ErrorReporter.log(
            """
          NoDataCTA:
           - hasApiCredentials = $hasApiCredentials
           - shouldCheckApiCreds = $shouldCheckApiCreds
           - credentials size = ${credentials.size}
           - rowData size = ${rowData.size}
           - hasOnlyPreselected = $isSinglePreselectedCredential
           - shouldShowNoDataCTA = $shouldShowNoDataCTA
        """.trimIndent()
        )

        // isLoading is true whenever no visible credential exists, since it negates the
        // preselected check.
        SummaryCardState(
            name = guestName,
            data = rowData,
            showNoDataCTA = shouldShowNoDataCTA,
            isLoading = !isSinglePreselectedCredential
        )
    }.retryWhen { cause, attempt ->
        ErrorReporter.logError(cause, "Failed to get credential data")
        // waits longer with every further attempt
        delay(attempt.toDuration(DurationUnit.SECONDS))
        // Always returning true retries every failure without limit; attempt starts at 0, so the
        // delays run 0s, 1s, 2s and so on.
        true
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SummaryCardState())

    /**
     * Keeps only accounts that are not cash wallets, not closed, and in a supported group.
     */
    private object UsableAccountFilter : Function1<Account, Boolean> {
        override fun invoke(account: Account): Boolean {
            return account.accountType != AccountType.CashWallet &&
                    account.status != AccountStatus.Closed &&
                    account.group in SummaryCardState.supportedGroups
        }
    }

    private class MappedNameFlow(private val source: Flow<Guest?>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(NameCollector(collector))
        }

        private class NameCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<Guest?> {
            override suspend fun emit(value: Guest?) {
                // A null guest or name emits nothing, so combine produces no state until a named
                // guest arrives.
                value?.name?.let {
                    collector.emit(it)
                }
            }
        }
    }
}
