/*
 * Builds a per-currency balance summary for a group and publishes it through balances.
 * loadBalances reads the currency from the currency profile, fetches the group's accounts, pairs
 * them with that currency, and hands the pair to BalanceGroupingMapper, which totals the accounts
 * and arranges them into named, sorted institution groups. Failures go to ErrorLogger instead of
 * the LiveData. Each chain is passed with disposables to sj.a_2.a, and onCleared acts on that same
 * object.
 */
package jp.ralralia.ralralia.view.summary.balances

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bo.BalanceGroup
import bo.CurrencyBalance
import hm.Account
import hm.CurrencyProfile
import logging.ErrorReporter
import jp.ralralia.network.client.model.Group
import zo.AccountsQuery
import zo.CurrencyProfileQuery

class SummaryBalancesViewModel(
        private val guestQuery: CurrencyProfileQuery,
        private val accountsQuery: AccountsQuery
) : ViewModel() {
    private val disposables = bj.a_2()

    /**
     * Set with postValue, so results can come from any thread; if several are posted before the
     * main thread runs, observers see only the latest.
     */
    private val mutableBalances = MutableLiveData<CurrencyBalance>()
    val balances: LiveData<CurrencyBalance> = mutableBalances

    fun loadBalances(group: Group) {
        guestQuery
                .profile()
                .w(AccountCurrencyExtractor::extractCurrency)
                .s { currency ->
                    accountsQuery.accountsIn(group)
                            .L(CurrencyAccountsPairer(currency)::pairWithCurrency)
                }
                .L(BalanceGroupingMapper::groupByCurrency)
                .d0(
                        { balance -> mutableBalances.postValue(balance) },
                        ErrorLogger(group)::logError
                )
                .let { sj.a_2.a(it, disposables) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    private object AccountCurrencyExtractor {
        fun extractCurrency(profile: CurrencyProfile): String = profile.currency()
    }

    /**
     * Holds the profile's currency so it travels with the accounts list into groupByCurrency,
     * which needs both.
     */
    private class CurrencyAccountsPairer(private val currency: String) {
        fun pairWithCurrency(accounts: List<Account>): Pair<String, List<Account>> =
                currency to accounts
    }

    private object BalanceGroupingMapper {
        /**
         * An empty list gives a total of 0.0, false and no groups. Groups come out of a map sorted
         * by institution id, with a null id first, and are then re-sorted by display name, with a
         * null name read as "". Kotlin's sort is stable, so two groups with equal names, such as
         * two unnamed ones, keep their id order.
         */
        fun groupByCurrency(pair: Pair<String, List<Account>>): CurrencyBalance {
            val (currency, accounts) = pair

            val total = accounts.sumByDouble(Account::balance)
            // An account with no detail counts as unlinked.
            val hasLinkedAccount = accounts.any { it.detail()?.isLinked() == true }

            // Groups ordered by institution id, accounts by newest update, then larger balance, then id
            val balanceGroups = accounts.groupBy { it.detail()?.institutionId() }
                    .toSortedMap(kotlin.Comparator { x : Long?, y : Long? -> compareValues(x, y); })
                    .mapValues { (_, accounts) ->
                        val groupName: String? = accounts[0].detail()?.institution()?.displayName()
                        // accounts[0] is always in range because groupBy never makes an empty
                        // list; the group name comes from that unsorted first account.
                        val sortedAccounts =
                                accounts.sortedWith(ThenByIdComparator(
                                    ThenByAmountComparator(
                                        ReverseOrderComparator())))
                        BalanceGroup(groupName, sortedAccounts)
                    }
                    .values.toList()
                    .sortedWith(kotlin.Comparator { o1: BalanceGroup, o2: BalanceGroup ->
                        (o1.name() ?: "").compareTo(o2.name() ?: "");
                    })

            return CurrencyBalance(currency, total, hasLinkedAccount, balanceGroups)
        }

        /**
         * Arguments are swapped, so the later updatedAt sorts first and null timestamps sort last.
         */
        private class ReverseOrderComparator : Comparator<Account> {
            override fun compare(account1: Account, account2: Account): Int =
                    compareValues(account2.updatedAt(), account1.updatedAt())
        }

        /**
         * Compares by ascending idKey only when the wrapped comparator returns 0, making it the
         * final tie-breaker.
         */
        private class ThenByIdComparator(
                private val comparator: Comparator<Account>
        ) : Comparator<Account> {
            override fun compare(account1: Account, account2: Account): Int =
                    comparator.compare(account1, account2)
                            .takeUnless { it == 0 }
                            ?: compareValues(account1.idKey(), account2.idKey())
        }

        /**
         * On a tie, larger balance first: with equal updatedAt, 120.0 sorts before 50.0.
         */
        private class ThenByAmountComparator(
                private val comparator: Comparator<Account>
        ) : Comparator<Account> {
            override fun compare(account1: Account, account2: Account): Int {
                return comparator.compare(account1, account2)
                                .takeUnless { it == 0 }
                                ?: compareValues(account2.balance(), account1.balance())
            }
        }
    }

    /**
     * Only logs: nothing is posted to balances on failure.
     */
    private class ErrorLogger(private val group: Group) {
        fun logError(error: Throwable) =
                ErrorReporter.logError(error, "Failed to get summary balances of $group")
    }
}
