/*
 * Keeps a CategoryUpdatesState in LiveData and updates it when transactions load, ids are toggled,
 * the selection mode changes or a category is assigned. loadTransactions has to fill the state
 * first, because toggleSelection and setSelectionMode do nothing while it is null. assignCategory
 * reports its outcome through updateResult and errorEvent, and on success resets the mode to
 * Individual. Every subscription handle goes into disposables, and onCleared calls e() on it.
 */
package jp.ralralia.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import bj.a_2
import bj.b_2

import io.CategoryUpdateCommands
import io.CategoryUpdatesState
import io.SelectionMode

import sj.a

import zo.TransactionsQuery

/**
 * A view model that handles categorization and selection of transactions.
 */
class CategoryUpdatesViewModel(
    private val transactionsQuery: TransactionsQuery,
    private val categoryUpdateCommands: CategoryUpdateCommands,
) : ViewModel() {

    /**
     * Collects the handles from assignCategory and loadTransactions so that onCleared can call e()
     * on all of them at once.
     */
    private val disposables = a_2()

    private val selectionState = MutableLiveData<CategoryUpdatesState>()
    val selection: LiveData<CategoryUpdatesState> get() = selectionState

    /**
     * Empty before the first state arrives, so callers need no null check.
     */
    val selectedIds: List<Long> get() = selectionState.value?.selectedIds.orEmpty()

    private val updateResult = MutableLiveData<Boolean>()
    val updateResultData: LiveData<Boolean> get() = updateResult

    private val errorEvent = MutableLiveData<Unit>()
    val errorEventData: LiveData<Unit> get() = errorEvent

    private val navigationEvent = MutableLiveData<Unit>()
    val navigationEventData: LiveData<Unit> get() = navigationEvent

    fun assignCategory(transactionIds: List<Long>, categoryId: Long) {
        // An empty list returns at once, so no command runs and none of the result LiveData fire.
        if (transactionIds.isEmpty()) return

        // toList() gives the command its own copy, so later edits to the caller's list are not
        // seen by it.
        val complete: b_2 = categoryUpdateCommands
            .updateCategory(transactionIds.toList(), categoryId)
            .q { _ ->
                setSelectionMode(SelectionMode.Individual)
                // Posted after the mode reset, which also empties selectedIds because Individual
                // is not SelectedAll.
                updateResult.postValue(true)
            }
            .o {
                // false here is a different signal from errorEvent, which the error lambda below
                // posts.
                updateResult.postValue(false)
            }
            .E(
                { },
                { e ->
                    hs.a_2.v(e, "Failed to load CategoryUpdatesViewModel data")
                    errorEvent.postValue(Unit)
                },
            )
        complete.a(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    /**
     * Load the given transactions into the [selection]
     */
    fun loadTransactions(transactionIds: LongArray) {
        val complete: b_2 = transactionsQuery.observeTransactions(transactionIds)
            .d0(
                { transactions ->
                    val current = selection.value ?: CategoryUpdatesState()
                    // Only transactions is replaced, so mode and selectedIds carry over; the first
                    // emission starts from a default CategoryUpdatesState.
                    selectionState.postValue(current.copy(transactions = transactions))
                },
                { e ->
                    hs.a_2.f(e, "Failed to load CategoryUpdatesViewModel data")
                    errorEvent.postValue(Unit)
                })
        complete.a(disposables)
    }

    /**
     * Toggle the selection state for the given transaction. If the transaction is
     * already selected, this will de-select it, otherwise it will be added to the
     * selected transactions.
     *
     * @param transactionId The id of the transaction
     */
    fun toggleSelection(transactionId: Long) {
        val current = selection.value ?: return

        val selectedTransactions = current.selectedIds.toMutableList()
        // Example: from selectedIds [1, 2], toggling 2 leaves [1] and toggling 3 gives [1, 2, 3].
        if (selectedTransactions.contains(transactionId)) {
            selectedTransactions.remove(transactionId)
        } else {
            selectedTransactions.add(transactionId)
        }

        selectionState.postValue(
            current.copy(selectedIds = selectedTransactions)
        )
    }

    /**
     * Update the current selection mode
     *
     * @param mode The new selection mode
     */
    fun setSelectionMode(mode: SelectionMode) {
        val current = selection.value ?: return

        // Example: with loaded transaction ids 4 and 7, SelectedAll selects [4, 7]; any other mode
        // clears the selection.
        val selectedTransactionIds = if (mode == SelectionMode.SelectedAll) {
            current.transactions.map { it.id }
        } else emptyList()

        // setValue, unlike the postValue calls elsewhere, updates the value at once, so a read of
        // selection right after this sees the new mode.
        selectionState.setValue(current.copy(mode = mode, selectedIds = selectedTransactionIds))
    }
}
