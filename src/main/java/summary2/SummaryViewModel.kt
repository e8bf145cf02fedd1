/*
 * Builds the summary card state from four sources: the base currency, open non-cash accounts in
 * the summary groups, an API-credential flag and the stored credentials. Accounts become per-group
 * rows, and a no-data prompt is decided from a flag kept across emissions, so results depend on
 * the order values arrive. Failures retry the combined flow with a growing delay. The result is
 * held eagerly in a state flow that starts from an empty card.
 */
package summary2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.store.AccountRepository
import app.account.store.CredentialQueries
import app.account.store.LatestEntryRepository
import jp.ralralia.network.client.model.AccountStatus
import jp.ralralia.network.client.model.AccountType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

class SummaryViewModel @Inject constructor(
    guestQuery: LatestEntryRepository,
    accountsQuery: AccountRepository,
    credentialQuery: CredentialQueries,
) : ViewModel() {

    /**
     * Callers set this to say whether API credentials exist; it starts true, so the prompt stays
     * hidden until told otherwise.
     */
    val credentialsFlow = MutableStateFlow(true)

    /**
     * Once this is cleared, a user with at most one credential and no rows always gets the prompt;
     * more than one credential clears it for good.
     */
    private var shouldCheckApiCreds = true

    val state =
    combine(
            guestQuery.flowLatestEntry().mapNotNull { it?.getBaseCurrencyText() },
            accountsQuery.getFilteredAccounts {
                it.accountType != AccountType.CashWallet &&
                    it.accountStatus != AccountStatus.Closed &&
                    it.group in SummaryCardViewData.Companion.groups
            },
            credentialsFlow,
            credentialQuery.observeAll().asFlow(),
        ) { baseCurrency, accounts, hasApiCredentials, credentials ->
            val rowData: List<SummaryRow> =
                accounts.groupBy { it.group }
                    .map { (group, accounts) ->
                        SummaryRow.GroupRow(
                            group = group,
                            baseCurrency = baseCurrency,
                            amount = accounts.sumOf { it.currentBalanceInBase },
                            isExcluded = accounts.any { it.owner?.isRunningAny() == true },
                            isHighlighted = accounts.any { it.owner?.needsAttention() == true },
                        )
                    }

            val hasOnlyPreselected = credentials
                .filterNot { it.isManual() }
                .run { isNotEmpty() && all { it.isPreselected() } }

            // Example: no credentials, no rows and the flag true give no prompt; when
            // credentialsFlow then emits false, the prompt shows and the flag drops, and the
            // prompt keeps showing even if true comes back.
            val shouldShowNoDataCTA =
                if (credentials.size <= 1) {
                    if (rowData.isEmpty()) {
                        if (shouldCheckApiCreds) {
                            !hasApiCredentials.also {
                                shouldCheckApiCreds = it
                            }
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                } else {
                    shouldCheckApiCreds = false
                    rowData.isEmpty() && hasOnlyPreselected
                }

            Timber.d(
                """
          NoDataCTA:
           - hasApiCredentials = $hasApiCredentials
           - shouldCheckApiCreds = $shouldCheckApiCreds
           - credentials size = ${credentials.size}
           - rowData size = ${rowData.size}
           - hasOnlyPreselected = $hasOnlyPreselected
           - shouldShowNoDataCTA = $shouldShowNoDataCTA
        """.trimIndent()
            )
            return@combine SummaryCardViewData(
                baseCurrency,
                rowData,
                shouldShowNoDataCTA,
                directToCredsList = !hasOnlyPreselected,
            )
        }
            .retryWhen { cause, attempt ->
                Timber.w(cause, "Failed to get credential data")
                // Attempt starts at zero, so the waits are 0s, 1s, 2s and so on, and retrying
                // never stops.
                delay(attempt.seconds)
                true
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, SummaryCardViewData())
}
