/*
 * Combines the guest, the expensed transactions, the claims and an access flag into one
 * ExpenseSummary posted to summary. Nothing runs until loadSummary is called, and its subscription
 * is held in disposables until onCleared. combineLatest emits only after all four sources have
 * emitted once. After that it emits on every new value from any source, using the latest values of
 * the others.
 */
package jp.ralralia.ralralia.expenses.view.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.AwsConfig
import expense.ExpenseSummary
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.realm.RealmResults
import logging.ErrorReporter
import models.GuestUser
import models.Transaction
import repository.ClaimQuery
import repository.ExpensedItem
import repository.GuestQuery
import repository.TransactionsQuery

class ExpenseTabViewModel(
    private val guestQuery: GuestQuery,
    private val transactionsQuery: TransactionsQuery,
    private val claimQuery: ClaimQuery,
    private val awsConfig: AwsConfig
) : ViewModel() {

    private val summaryData = MutableLiveData<ExpenseSummary>()
    val summary: LiveData<ExpenseSummary> get() = summaryData

    private val disposables = CompositeDisposable()

    /**
     * Each call adds another subscription, so calling it twice posts every summary twice. An error
     * from any source is logged by ErrorLogger and ends that subscription, leaving the last posted
     * summary in place.
     */
    fun loadSummary() {
        Flowable.combineLatest(
            guestQuery.observeGuest().J(),
            transactionsQuery.observeExpensedTransactions(),
            claimQuery.observeClaims(),
            awsConfig.observeAccess().N(Schedulers.io()),
            SummaryCombiner
        ).subscribe(summaryData::postValue, ErrorLogger).addTo(disposables)
    }

    /**
     * clear() disposes the subscriptions, so the sources stop posting to summaryData once the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private object ErrorLogger : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            ErrorReporter.e(e)
        }
    }

    /**
     * Keeps only the ExpensedItem entries, in order, and unwraps each to its Transaction. The
     * claims and access flag pass through unchanged, and the guest supplies the currency and name.
     */
    private object SummaryCombiner :
        Function4<GuestUser, List<BaseItem<*>>, RealmResults<Claim>, Boolean, ExpenseSummary> {

        override fun apply(
            guest: GuestUser,
            expensedTransactions: List<BaseItem<*>>,
            claims: RealmResults<Claim>,
            hasAccess: Boolean
        ): ExpenseSummary {
            val transactions = expensedTransactions.asSequence()
                .filterIsInstance<ExpensedItem>()
                .map(ClaimItemMapper)
                .toList()

            return ExpenseSummary(guest.currency, guest.name, claims, transactions, hasAccess)
        }

        private object ClaimItemMapper : (ExpensedItem) -> Transaction {
            override fun invoke(item: ExpensedItem): Transaction = item.transaction
        }
    }
}
