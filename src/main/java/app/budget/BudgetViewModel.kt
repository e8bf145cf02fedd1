/*
 * Builds the state for one category's budget screen. A month-end day from config and the observed
 * budget give a MonthRange, and that range then drives the six-month average plus the
 * current-month and previous-month expense queries, which are combined into a BudgetDetailsState
 * StateFlow. The editable amount, the dialog event and the saving flag are separate StateFlows
 * that the screen reads and the action methods write. checkUnsavedChanges and saveBudget compare
 * the edited amount against state.value, so their result depends on the state having emitted at
 * least once.
 */
package app.budget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget2.BudgetRepository
import app.budget2.ExpenseRepository
import app.result.ActionResult
import app.config.AwsConfig
import app.config2.MonthRange
import app.util.ext.DateConverter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import jp.ralralia.core.BudgetNavigationMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class BudgetViewModel @AssistedInject constructor(
    private val budgetsRepository: BudgetRepository,
    private val transactionsRepository: ExpenseRepository,
    awsConfig: AwsConfig,
    @Assisted private val navParams: BudgetsNavParams
) : ViewModel() {

    /**
     * Lets Dagger build the view model with the per-screen BudgetsNavParams passed at creation
     * time, while the repositories and config come from injection.
     */
    @AssistedFactory
    fun interface BudgetViewModelFactory {
        fun create(navParams: BudgetsNavParams): BudgetViewModel
    }

    private val _saving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = _saving

    /**
     * Starts from the navigation threshold. In every mode except Notify it is overwritten with the
     * stored budget amount whenever the budget pipeline emits.
     */
    private val _amount = MutableStateFlow(navParams.thresholdValue)
    val amount: StateFlow<Int> = _amount

    private val _event = MutableStateFlow(BudgetDialogState.None)
    val event: StateFlow<BudgetDialogState> = _event

    /**
     * Collection starts eagerly in viewModelScope at construction, so screens see an empty
     * BudgetDetailsState until the first full emission.
     */
    val state =
        combine(
            awsConfig.getZalsaRaEndOfMonth().asFlow(),
            budgetsRepository.observeBudget(navParams.categoryId)
        ) { monthEndDay, budget ->
            budget to MonthRange(navParams.currentDate, monthEndDay)
        }.transformLatest { (budget, range) ->
            emitAll(
                loadCategoryTransactions(navParams.categoryId, range.getEndDate()).map {
                    // Because transformLatest is used, a new budget or month-end value cancels the
                    // running average query and restarts it with the new range.
                    Triple(budget, range, it)
                }
            )
        }.transformLatest { (budget, range, averageSpending) ->
            if (navParams.navigationMode != BudgetNavigationMode.Notify) {
                // This runs on every upstream budget emission, so any amount typed but not yet
                // saved is replaced by the stored value each time the budget changes.
                setAmount(budget.amount.toInt())
            }
            // A budget emitted without a category throws here and ends the flow.
            val category = budget.category!!
            // The previous-period total is a plain sum. Current expenses are keyed by the first
            // day of their calendar month, so a range that crosses a calendar boundary produces
            // one group per month. Any expense with a null date throws.
            emitAll(
                combine(
                    transactionsRepository.observeExpenses(
                        categoryId = category.id,
                        startDate = range.getStartDate(),
                        endDate = range.getEndDate()
                    ), // current month
                    transactionsRepository.observeExpenses(
                        categoryId = category.id,
                        startDate = range.previous().getStartDate(),
                        endDate = range.previous().getEndDate()
                    ) // last month
                ) { current, prev -> prev.sumOf { it.getAmount() } to current.groupBy { DateConverter.parse(it.getDate()!!).withDayOfMonth(1) } }
                    .map { (lastMonthSpending, transactionsByMonth) ->
                        val detailBudget = BudgetListEntry(
                            title = category.name,
                            iconKey = category.iconKey,
                            budget = budget.amount,
                            categoryId = category.id
                        )

                        // showDeleteButton is always true in None mode, and false in Notify mode.
                        // In any other mode it is true only when the stored amount is nonzero.
                        // Editing is disabled only in Notify mode.
                        BudgetDetailsState(
                            budget = detailBudget,
                            startOfPeriod = range.getStartDate(),
                            endOfPeriod = range.getEndDate(),
                            averageSpending = averageSpending.convert(),
                            lastMonthSpending = lastMonthSpending.convert(),
                            transactions =
                            transactionsByMonth.map { (month, transactions) ->
                                val cashIn =
                                    transactions.filter { it.getAmount() > 0 }.sumOf { it.getAmount() }
                                // For amounts +50, -20 and -30, cashIn is 50 and cashOut sums to
                                // -50 before convert is applied.
                                val cashOut = transactions.filter { it.getAmount() < 0 }.sumOf { it.getAmount() }
                                BudgetTransactionsByMonth(
                                    items = transactions,
                                    cashIn = cashIn,
                                    cashOut = cashOut.convert(),
                                    month = month
                                )
                            },
                            showDeleteButton =
                            (budget.amount != 0.0 && navParams.navigationMode != BudgetNavigationMode.Notify) || navParams.navigationMode == BudgetNavigationMode.None,
                            allowEditing = navParams.navigationMode != BudgetNavigationMode.Notify,
                            notificationText = navParams.notificationText
                        )
                    }
            )
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = BudgetDetailsState()
            )

    fun checkUnsavedChanges() {
        // The stored amount is truncated, so with a budget of 150.7 an edited value of 150 counts
        // as unchanged. Notify mode always reports Unchanged.
        if (amount.value != state.value.budget.budget.toInt() && navParams.navigationMode != BudgetNavigationMode.Notify) {
            postEvent(BudgetDialogState.UnsavedChanges)
        } else {
            postEvent(BudgetDialogState.Unchanged)
        }
    }

    /**
     * Raises the saving flag, deletes the category's budget, posts NetworkError on Failure and
     * Unchanged otherwise, then clears the flag.
     */
    fun checkConnection() {
        _saving.value = true
        viewModelScope.launch {
            val result = budgetsRepository.deleteBudget(navParams.categoryId)
            if (result is ActionResult.Failure) {
                postEvent(BudgetDialogState.NetworkError)
            } else {
                postEvent(BudgetDialogState.Unchanged)
            }
            _saving.value = false
        }
    }

    fun saveBudget() {
        val budgetValue = _amount.value
        // A zero amount is rejected before any comparison or network call. An amount equal to the
        // truncated stored value skips the update.
        if (budgetValue == 0) {
            postEvent(BudgetDialogState.BudgetAmountError)
        } else if (amount.value == state.value.budget.budget.toInt()) {
            postEvent(BudgetDialogState.Unchanged)
        } else {
            _saving.value = true
            viewModelScope.launch {
                val result =
                    budgetsRepository.updateBudget(
                        id = navParams.categoryId,
                        amount = budgetValue.toDouble()
                    )
                if (result is ActionResult.Failure) {
                    postEvent(BudgetDialogState.NetworkError)
                } else {
                    postEvent(BudgetDialogState.UpdateComplete)
                }
                // The flag is cleared after either outcome, but only once the launched update
                // returns.
                _saving.value = false
            }
        }
    }

    fun setAmount(amt: Int) {
        _amount.value = amt
    }

    /**
     * Since event is a StateFlow, posting the same state twice in a row does not re-emit it to
     * collectors.
     */
    fun postEvent(state: BudgetDialogState) {
        _event.value = state
    }

    // Average monthly spending over the six months before endDate
    private fun loadCategoryTransactions(
        categoryId: Long,
        endDate: LocalDate
    ): Flow<Double> {
        // The sum is always divided by six, even when fewer months have expenses. A total of -600
        // gives -100.
        val startDate = endDate.minusMonths(6)
        return transactionsRepository.observeExpenses(categoryId, startDate, endDate)
            .map { transactions -> transactions.sumOf { it.getAmount() } / 6.0 }
    }
}
