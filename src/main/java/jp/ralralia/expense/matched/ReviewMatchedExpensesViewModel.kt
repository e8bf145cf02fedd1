/*
 * Holds the matched expenses for a review screen and saves the user's choices as usage
 * assignments. The constructor subscribes to the query, and each emission replaces the LiveData
 * list. replaceMatchedExpense and reloadTransaction post edited copies of the current value.
 * saveMatches splits the list by the hidden flag and reports progress through the loading, success
 * and error LiveData. Every subscription goes into one CompositeDisposable that onCleared
 * disposes.
 */
package jp.ralralia.expense.matched

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Completable
import transaction.TransactionById
import io.reactivex.rxjava3.disposables.CompositeDisposable
import inject.LazyProvider
import logging.ErrorReporter
import usage.Usage.UsageType
import matching.MatchedExpense
import matching.MatchedExpenses
import matching.MatchedExpensesQuery
import matching.PartitionedIds
import reactive.addTo
import livedata.SingleLiveEvent
import command.TransactionCommand

internal class ReviewMatchedExpensesViewModel(
    query: MatchedExpensesQuery,
    private val transactionById: TransactionById,
    private val transactionCommand: LazyProvider<TransactionCommand>,
) : ViewModel() {
    /**
     * Lets onCleared cancel any query, reload or save subscription that is still running.
     */
    private val disposables = CompositeDisposable()

    private val matchedExpenses = MutableLiveData<MatchedExpenses>()
    private val successEvent = SingleLiveEvent<Unit>()
    private val loading = MutableLiveData<Boolean>()
    private val errorEvent = SingleLiveEvent<Unit>()

    val matchedExpensesData: LiveData<MatchedExpenses> get() = matchedExpenses
    /**
     * Recomputed from the current list on every read; null until the query has emitted.
     */
    val partitionedIds: PartitionedIds?
        get() = matchedExpenses.value?.expenses?.let(::partitionIds)

    /**
     * Stays subscribed for the ViewModel's lifetime, so a later query emission overwrites edits
     * made through replaceMatchedExpense.
     */
    init {
        query.observe()
            .subscribe({ matchedExpenses.postValue(it) }, { error ->
                ErrorReporter.report(
                    error,
                    "Failed to load matched expenses"
                )
            })
            .addTo(disposables)
    }

    fun replaceMatchedExpense(matchedExpense: MatchedExpense) {
        val matchedExpenses = matchedExpenses.value ?: return
        // Matches on transactionId: an id not in the list changes nothing, and every entry with
        // that id is replaced.
        val replaced = matchedExpenses.expenses.map { current ->
            if (current.transactionId == matchedExpense.transactionId) {
                matchedExpense
            } else {
                current
            }
        }

        this.matchedExpenses.postValue(matchedExpenses.copy(expenses = replaced))
    }

    fun reloadTransaction(id: Long) {
        val matchedExpenses = matchedExpenses.value ?: return

        // Works on the snapshot read above, and a transaction that is not deleted causes no post.
        transactionById.load(id)
            .subscribe({ transaction ->
                // If flagged as deleted, the reloaded transaction is dropped from the list under review.
                if (transaction.isDeleted) {
                    val newExpenses = matchedExpenses.expenses
                        .filterNot { it.transactionId == transaction.id }
                    this.matchedExpenses.postValue(matchedExpenses.copy(expenses = newExpenses))
                }
            }, { error ->
                ErrorReporter.report(
                    error,
                    "Failed to re-read transaction"
                )
            })
            .addTo(disposables)
    }

    val successEventLiveData: LiveData<Unit> = successEvent
    val loadingLiveData: LiveData<Boolean> = loading
    val errorEventLiveData: LiveData<Unit> = errorEvent

    fun saveMatches() {
        val expenses = matchedExpenses.value?.expenses ?: return
        loading.postValue(true)
        // For example, one unhidden and one hidden expense give one id in each set, so both
        // assignUsage calls below run.
        val ids = expenses.partitionIds()
        val command = transactionCommand.get()

        // An empty group stays an already-completed Completable, so with both groups empty the
        // merge completes at once and success is posted without any command call.
        var personalMerged = Completable.complete()
        val personalIds = ids.personal
        if (personalIds.isNotEmpty()) {
            personalMerged = command
                .assignUsage(personalIds, UsageType.PERSONAL)
        }
        var workMerged = Completable.complete()
        val workIds = ids.work
        if (workIds.isNotEmpty()) {
            workMerged = command
                .assignUsage(workIds, UsageType.WORK)
        }

        // merge runs both assignments together and completes only after both do; the first error
        // ends it and takes the error branch.
        Completable.merge(listOf(personalMerged, workMerged))
            .doOnError { loading.postValue(false) }
            .subscribe({
                successEvent.postValue(Unit)
            }, { error ->
                errorEvent.postValue(Unit)
                ErrorReporter.report(error, "Failed to update matched expenses")
            })
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}

// Unflagged expenses go to personal use, flagged ones to work use.
private fun List<MatchedExpense>.partitionIds(): PartitionedIds {
    // toSet drops duplicate transaction ids; non-hidden ids form the first set passed to
    // PartitionedIds and hidden ids the second.
    val visible = filterNot { it.hidden }
        .map { it.transactionId }
        .toSet()
    val hidden = filter { it.hidden }
        .map { it.transactionId }
        .toSet()
    return PartitionedIds(visible, hidden)
}
