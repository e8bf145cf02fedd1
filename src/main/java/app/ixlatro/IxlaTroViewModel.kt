/*
 * Holds the review list of matched expenses: the constructor subscribes to the repository stream
 * and posts each ExpenseState into stateData, and the public methods read stateData.value, derive
 * a new list or id sets and post again. applyMatches splits matches by isExpense and writes both
 * groups through the lazily created ClaimSyncRepository, reporting progress on loadingLiveData and
 * the outcome on saveLiveData or doneLiveData. Every Rx subscription joins one CompositeDisposable
 * released in onCleared.
 */
package app.ixlatro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.TransactionEntity
import app.institution.InstitutionRegistry
import claim.sync.ClaimSyncRepository
import app.lifecycle.SingleLiveEvent
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber
import usecase.TransactionByIdUseCase

class IxlaTroViewModel(
    query: ExpenseRepository,
    private val transactionById: TransactionByIdUseCase,
    private val transactionCommand: Lazy<ClaimSyncRepository>
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val stateData = MutableLiveData<ExpenseState>()
    private val saveEvent = SingleLiveEvent<Unit>()
    private val loadingData = MutableLiveData<Boolean>()
    private val doneEvent = SingleLiveEvent<Unit>()

    private val stateLive: LiveData<ExpenseState> = stateData
    private val saveLive: LiveData<Unit> = saveEvent
    private val loadingLive: LiveData<Boolean> = loadingData
    private val doneLive: LiveData<Unit> = doneEvent

    /**
     * Until the first emission stateData.value is null, so applyMatches, replaceMatch and
     * removeTransactionById return without doing anything and getSplitIds gives null.
     */
    init {
        query.observeExpenses().subscribe(stateData::postValue, LogMatchFailureHandler).addTo(disposables)
    }

    /**
     * Unconfirmed ids (isExpense false) go first and confirmed ones second; for example, matches
     * 1:false, 2:true, 3:false give ({1, 3}, {2}). Building sets collapses duplicate ids.
     */
    private fun splitIdsByOwnership(expenses: List<MatchedExpense>): ReviewIds =
        ReviewIds(
            expenses.asSequence().filter(UnconfirmedFilter::isNotConfirmed).map(TransactionIdMapper::getTransactionId).toSet(),
            expenses.asSequence().filter(ConfirmedFilter::isConfirmed).map(ConfirmedTransactionIdMapper::getTransactionId).toSet()
        )

    fun applyMatches() {
        val matches = stateData.value?.matches ?: return
        loadingData.postValue(true)

        // The first set is saved as PERSONAL and the second as WORK.
        val (personalIds, workIds) = splitIdsByOwnership(matches)
        // Dagger's Lazy creates the repository on the first get() and reuses it afterwards.
        val command = transactionCommand.get()

        // An empty group becomes an already completed Completable, so the repository is not called
        // for it.
        val savePersonal =
            if (personalIds.isEmpty()) Completable.complete()
            else command.updateExpenseType(personalIds, InstitutionRegistry.UsageType.PERSONAL)

        val saveWork =
            if (workIds.isEmpty()) Completable.complete()
            else command.updateExpenseType(workIds, InstitutionRegistry.UsageType.WORK)

        // merge runs both updates and errors as soon as either fails; doFinally clears the loading
        // flag after success, error or disposal.
        val saveAll = Completable.merge(listOf(savePersonal, saveWork))
            .doFinally { loadingData.postValue(false) }
            .subscribe(
                { saveEvent.postValue(Unit) },
                {
                    // A failure posts doneEvent rather than saveEvent, so observers can tell the
                    // two outcomes apart.
                    doneEvent.postValue(Unit)
                    Timber.e(it, "Failed to update matched expenses")
                }
            )

        saveAll.addTo(disposables)
    }

    val saveLiveData: LiveData<Unit> get() = saveLive
    val stateLiveData: LiveData<ExpenseState> get() = stateLive
    val doneLiveData: LiveData<Unit> get() = doneLive
    val loadingLiveData: LiveData<Boolean> get() = loadingLive

    /**
     * Swaps in the edited match by transactionId; if no id matches, an equal list is posted again.
     */
    fun replaceMatch(matchedExpense: MatchedExpense) {
        val state = stateData.value ?: return
        val updated = state.matches.map {
            if (it.transactionId == matchedExpense.transactionId) matchedExpense else it
        }
        stateData.postValue(state.copy(matches = updated))
    }

    /**
     * Disposing here stops the repository stream and any pending save or re-read along with it.
     */
    override fun onCleared() = super.onCleared().also { disposables.dispose() }

    /**
     * Lets callers see the same PERSONAL/WORK split that applyMatches would save.
     */
    fun getSplitIds(): ReviewIds? =
        stateData.value?.matches?.let(::splitIdsByOwnership)

    private object LogMatchFailureHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber.e(it, "Failed to load matched expenses")
        }
    }

    private object LogRereadFailureHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber.e(it, "Failed to re-read transaction")
        }
    }


    /**
     * This predicate and ConfirmedFilter are exact opposites, so each match falls into exactly one
     * of the two sets.
     */
    private object UnconfirmedFilter {
        fun isNotConfirmed(it: MatchedExpense): Boolean = !it.isExpense
    }

    private object TransactionIdMapper {
        fun getTransactionId(it: MatchedExpense): Long = it.transactionId
    }

    private object ConfirmedFilter {
        fun isConfirmed(it: MatchedExpense): Boolean = it.isExpense
    }

    private object ConfirmedTransactionIdMapper {
        fun getTransactionId(it: MatchedExpense): Long = it.transactionId
    }

    // Re-reads the transaction and drops it from the list once it no longer needs review.
    fun removeTransactionById(id: Long) {
        // The state is captured now and handed to the handler, which filters this snapshot rather
        // than whatever value is current when the transaction arrives.
        val currentState = stateData.value ?: return
        transactionById.execute(id).subscribe(TransactionRemovalHandler(currentState, this), LogRereadFailureHandler)
            .addTo(disposables)
    }

    private class TransactionRemovalHandler(private val state: ExpenseState, private val viewModel: IxlaTroViewModel) : Consumer<TransactionEntity> {
        override fun accept(transaction: TransactionEntity) {
            // A transaction that still needs review stays in the list untouched.
            if (transaction.isNeedingReview()) return

            val filteredMatches = state.matches
                .filter { matchedExpense -> matchedExpense.transactionId != transaction.getId() }

            val updatedState = state.copy(matches = filteredMatches)
            // Posting the filtered snapshot replaces any state posted between the call to
            // removeTransactionById and this callback.
            viewModel.stateData.postValue(updatedState)
        }
    }
}
