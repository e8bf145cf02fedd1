/*
 * Holds the state of a screen that assigns one category to a chosen set of transactions. A single
 * ViewState in LiveData carries the loaded transactions, the selection mode and the selected ids.
 * loadTransactions has to run first, because toggleSelection and setSelectionMode do nothing until
 * a state exists. updateCategory sends the chosen ids to the category repository and reports the
 * outcome through separate LiveData fields. Every subscription is collected and then disposed in
 * onCleared.
 */
package app.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.TransactionRepository
import app.logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class CategoryUpdatesViewModel(
    private val transactionsQuery: TransactionRepository,
    private val categoryUpdateCommands: TransactionCategoryRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<ViewState>()

    val state: LiveData<ViewState>
        get() = mutableState

    /**
     * @return [List] of [Long], which consists of selected transaction ids.
     */
    val selectedTransactionIds: List<Long>
        get() = mutableState.value?.selectedIds.orEmpty()

    /**
     * Set to true as soon as the category update subscribes, and to false if the update then
     * errors.
     */
    private val mutableUpdateResult = MutableLiveData<Boolean>()

    val updateResult: LiveData<Boolean>
        get() = mutableUpdateResult

    /**
     * Fires when loading the transactions fails or when the category update fails.
     */
    private val mutableErrorEvent = MutableLiveData<Unit>()

    val errorEvent: LiveData<Unit>
        get() = mutableErrorEvent

    private val mutableDone = MutableLiveData<Unit>()

    val done: LiveData<Unit>
        get() = mutableDone

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Each emission swaps in the new transaction list and keeps the mode and selected ids already
     * in the state; every call adds one more subscription to disposables.
     */
    fun loadTransactions(transactionIds: LongArray) {
        transactionsQuery.observeByIds(transactionIds)
            .subscribe({ transactions ->
                val newState = mutableState.value ?: ViewState()
                mutableState.postValue(newState.copy(transactions = transactions))
            }, {
                Logger.e(it, "Failed to load CategoryUpdatesViewModel data")
                mutableErrorEvent.postValue(Unit)
            })
            .addTo(disposables)
    }

    /**
     * Flips one id in the selection, so with [3, 5] selected, toggling 5 leaves [3] and toggling 7
     * gives [3, 5, 7].
     */
    fun toggleSelection(transactionId: Long) {
        val state = mutableState.value ?: return
        val selectedIds = state.selectedIds.toMutableList()
        if (selectedIds.contains(transactionId)) {
            selectedIds.remove(transactionId)
        } else {
            selectedIds += transactionId
        }
        mutableState.postValue(state.copy(selectedIds = selectedIds))
    }

    fun setSelectionMode(mode: SelectionMode) {
        val state = mutableState.value ?: return
        // SelectedAll selects the id of every loaded transaction, and any other mode clears the
        // selection.
        val selectedIds = if (mode == SelectionMode.SelectedAll) {
            state.transactions.map { it.getId() }
        } else {
            emptyList()
        }
        // setValue updates synchronously, so unlike the postValue calls it has to run on the main
        // thread.
        mutableState.setValue(state.copy(mode = mode, selectedIds = selectedIds))
    }

    /**
     * An empty list returns without calling the repository, and toSet collapses repeated ids.
     */
    fun updateCategory(transactionIds: List<Long>, categoryId: Long) {
        if (transactionIds.isEmpty()) {
            return
        }

        categoryUpdateCommands.assignCategory(
            transactionIds.toSet(),
            categoryId
        ).doOnSubscribe {
            // Resets to Individual mode with an empty selection the moment the request subscribes,
            // before the repository has answered.
            setSelectionMode(SelectionMode.Individual)
            mutableUpdateResult.postValue(true)
        }.doOnError {
            mutableUpdateResult.postValue(false)
        }.subscribe({
            onComplete()
        }, {
            Logger.logFailure(it, "Failed to load CategoryUpdatesViewModel data")
            mutableErrorEvent.postValue(Unit)
        }).addTo(disposables)
    }

    private fun onComplete() {
        // currently blank
    }
}
