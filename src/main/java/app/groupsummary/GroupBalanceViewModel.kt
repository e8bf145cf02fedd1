/*
 * Builds a per-group balance summary and publishes it through LiveData. loadSummaries reads the
 * guest profile once to get a base currency string. It pairs that string with each accounts list
 * the group's observable emits, and GroupSummaryMapper turns each pair into a total, an attention
 * flag and owner groups sorted by name. Subscriptions go into one CompositeDisposable that
 * onCleared disposes.
 */
package app.groupsummary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.AccountRepository
import app.account.store.GuestQueries
import app.account2.AccountEntity
import app.account2.GuestProfile
import jp.ralralia.network.client.model.Group
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class GroupBalanceViewModel(
        private val guestQuery: GuestQueries,
        private val accountsQuery: AccountRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableSummary = MutableLiveData<SummaryBalanceViewData>()
    val summary: LiveData<SummaryBalanceViewData> = mutableSummary

    fun loadSummaries(group: Group) {
        // The currency is fetched once and reused, so every later accounts emission produces a
        // fresh summary with the same currency.
        guestQuery.guestAsync()
                .map(CurrencyExtractor)
                .flatMapObservable { currency ->
                    RxJavaBridge.toV3Observable(accountsQuery.getAccountsByGroup(group))
                            .map { accounts ->
                                Pair(currency, accounts)
                            }
                }
                .map(GroupSummaryMapper)
                .subscribe(
                        {
                            // postValue may be called from any thread, and no observeOn is applied
                            // to this chain.
                            mutableSummary.postValue(it)
                        },
                        {
                            Timber.w(it, "Failed to get summary balances of $group")
                        }
                )
                .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    internal object CurrencyExtractor : Function<GuestProfile, String> {
        /**
         * The !! throws when the profile has no base currency text; the error reaches the onError
         * handler and is logged, and no summary is posted.
         */
        override fun apply(it: GuestProfile) = it.getBaseCurrencyText()!!
    }

    internal class LongComparator : Comparator<Long?> {
        /**
         * compareValues puts null before any non-null id, so accounts without an owner form the
         * first map entry.
         */
        override fun compare(o1: Long?, o2: Long?) = compareValues(o1, o2)
    }

    object GroupSummaryMapper : Function<Pair<String, List<AccountEntity>>, SummaryBalanceViewData> {

        override fun apply(accounts: Pair<String, List<AccountEntity>>): SummaryBalanceViewData {
            val (currency, balances) = accounts

            // An empty list sums to 0.0.
            val sumValue = balances.sumByDouble { it.currentBalanceInBase }

            val requiresAttention = balances.any { it.owner?.needsAttention() == true }

            // group them by owner
            val groupedBoxes = balances.groupBy { it.owner?.getRecordIdValue() }
            val sortedBoxes = groupedBoxes.toSortedMap(LongComparator())
            val accountGroups = sortedBoxes.mapValues {
                // groupBy never yields an empty list, so index 0 always exists; a null owner or
                // linked guest gives a null header.
                val headerName = it.value[0].owner?.getLinkedGuestValue()?.getDisplayName()
                // Active accounts come first, then larger balance first, then name ascending; for
                // example, two active accounts of 50 and 100 order as 100, 50.
                val sortedAccounts = it.value.sortedWith(
                        ThenByIdComparator(ThenByAmountComparator(DescendingKeyComparator))
                )
                AccountGroup(headerName, sortedAccounts)
            }

            // sort by name
            val ungroupedAndSorted = accountGroups.values.toList().sortedWith(NameComparator)
            return SummaryBalanceViewData(
                    currency,
                    sumValue,
                    requiresAttention,
                    ungroupedAndSorted
            )
        }
    }

    internal object NameComparator : Comparator<AccountGroup> {
        override fun compare(o1: AccountGroup, o2: AccountGroup): Int {
            val name1 = o1.name ?: ""
            val name2 = o2.name ?: ""

            return compareValues(name1, name2)
        }
    }

    internal object DescendingKeyComparator : Comparator<AccountEntity> {
        /**
         * The swapped arguments put isActive true before false.
         */
        override fun compare(o1: AccountEntity, o2: AccountEntity) = compareValues(o2.isActive, o1.isActive)
    }

    internal class ThenByIdComparator(
            private val comparator: Comparator<AccountEntity>
    ) : Comparator<AccountEntity> {
        override fun compare(o1: AccountEntity, o2: AccountEntity): Int {
            val result = comparator.compare(o1, o2)
            return if (result == 0) compareValues(o1.name, o2.name) else result
        }
    }

    internal class ThenByAmountComparator(
            private val comparator: Comparator<AccountEntity>
    ) : Comparator<AccountEntity> {
        override fun compare(o1: AccountEntity, o2: AccountEntity): Int {
            val result = comparator.compare(o1, o2)
            // The swapped arguments order balances from largest to smallest.
            return if (result == 0) compareValues(o2.currentBalanceInBase, o1.currentBalanceInBase) else result
        }
    }
}
