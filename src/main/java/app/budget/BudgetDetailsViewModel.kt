/*
 * Builds the budgets overview as a StateFlow for the UI. The month value from the config and the
 * repository's budget list are paired. Each pairing starts one expense stream per budget. The
 * entries from those streams are rolled up into a BudgetsState with totals. A new month or budget
 * list cancels the previous per-budget streams and starts fresh ones.
 */
package app.budget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.BudgetEntity
import app.account2.TransactionEntity
import app.budget2.BudgetRepository
import app.budget2.ExpenseRepository
import app.config.AwsConfig
import app.config2.MonthRange
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow

internal class BudgetDetailsViewModel(
  budgetsRepository: BudgetRepository,
  transactionsRepository: ExpenseRepository,
  awsConfig: AwsConfig
) : ViewModel() {
  /**
   * Started eagerly in viewModelScope, so collectors first get an empty BudgetsState until the
   * upstream flows produce a real one.
   */
  val state: StateFlow<BudgetsState> =
    combine(
        awsConfig.getZalsaRaEndOfMonth().asFlow(),
        budgetsRepository.observeBudgets()
      ) { currentMonth, budgets ->
        currentMonth to budgets
      }
      .transformLatest { (currentMonth: Int, budgets: List<BudgetEntity>) ->
        val localBudgetsState =
          if (budgets.isEmpty()) {
            // Combining an empty list of flows emits nothing, so having no budgets emits an
            // explicit empty state instead.
            flowOf(BudgetsState())
          } else {
            // This combine emits only after every budget's expense flow has emitted at least once.
            // Its entries keep the order of budgets sorted by amount, highest first.
            combine(
                budgets
                  .sortedByDescending { budget: BudgetEntity -> budget.amount }
                  .map { budget: BudgetEntity ->
                    val monthRange = MonthRange(endOfMonth = currentMonth)
                    // Each budget needs a non-null category, because the `!!` calls throw a
                    // NullPointerException otherwise.
                    transactionsRepository
                      .observeExpenses(budget.category!!.id, monthRange.getStartDate(), monthRange.getEndDate())
                      .map { transactions: List<TransactionEntity> ->
                        val total = transactions.sumOf(TransactionEntity::getAmount)
                        // Only a negative total counts as spend; anything else is no spend.
                        val spend = if (total >= 0.0) 0.0 else -total
                        // For example, transactions of -30 and +10 total -20, which gives a spend
                        // of 20. Against a budget of 100, that is a percentage of 0.2.
                        BudgetListEntry(
                          title = budget.category!!.name,
                          iconKey = budget.category!!.iconKey,
                          budget = budget.amount,
                          spend = spend,
                          percentage = spend / budget.amount,
                          categoryId = budget.category!!.id
                        )
                      }
                  }
              ) { entries: Array<BudgetListEntry> ->
                entries.toList()
              }
              .map { entries: List<BudgetListEntry> ->
                BudgetsState(
                  items = entries,
                  totalBudget = entries.sumOf(BudgetListEntry::budget),
                  totalSpend = entries.sumOf(BudgetListEntry::spend)
                )
              }
          }
        // Runs until the next month or budget emission, when transformLatest cancels it.
        emitAll(localBudgetsState)
      }
      .stateIn(viewModelScope, SharingStarted.Eagerly, BudgetsState())
}
