/*
 * Exposes account rows paired with an AccountSummary, rebuilt whenever the guest or the accounts
 * change. Each guest emission switches to a fresh accounts subscription carrying that guest's
 * currency and enabled flag. Any error is logged and replaced by an empty list with a default
 * summary.
 */
package jp.ralralia.ralralia.expenses.view.summary

import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import io.reactivex.functions.Function
import logging.ErrorReporter
import repository.AccountItem
import repository.AccountsQuery
import repository.GuestQuery

class CorporateTabViewModel(
        guestQuery: GuestQuery,
        private val accountQuery: AccountsQuery
) : ViewModel() {

    val accountSummaries = LiveDataReactiveStreams.fromPublisher(
            guestQuery.observeGuest().switchMap { guest ->
                val (baseCurrency, isEnabled) = guest.currency to guest.isEnabled
                // Only AccountItem entries are summed into totalBalance, starting from 0.0, while
                // isEmpty checks the whole list. A list holding only other item types therefore
                // gives a balance of 0.0 with isEmpty false.
                accountQuery.observeAccounts()
                        .map { accounts ->
                            accounts to AccountSummary(
                                    isEnabled = isEnabled,
                                    totalBalance = accounts.filterIsInstance<AccountItem>().fold(0.0) { balance, accountItem ->
                                        balance + accountItem.account.balance
                                    },
                                    baseCurrency = baseCurrency,
                                    isEmpty = accounts.isEmpty()
                            )
                        }
            }.onErrorReturn(ErrorFallbackMapper)
    )

    data class AccountSummary(
            val isEnabled: Boolean = false,
            val totalBalance: Double = 0.0,
            val baseCurrency: String = "",
            val isEmpty: Boolean = true
    )

    /**
     * After an error the stream emits this fallback and then completes, so later guest or account
     * changes no longer reach the LiveData.
     */
    private object ErrorFallbackMapper : Function<Throwable, Pair<List<BaseItem<*>>, AccountSummary>> {

        override fun apply(it: Throwable): Pair<List<BaseItem<*>>, AccountSummary> {
            ErrorReporter.w(it, "Failed to load corporate accounts")
            return emptyList<BaseItem<*>>() to AccountSummary()
        }
    }
}
