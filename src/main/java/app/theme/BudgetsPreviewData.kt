/*
 * Builds fixed sample budget states for previews: one detailed budget with two monthly groups of
 * transactions, and a summary with one entry under its limit and one over it. Each value is built
 * once in a run block, when these top-level properties are first initialised. The dates therefore
 * reflect the day they are first read and do not change after that.
 */
package app.theme

import app.budget.BudgetDetailsState
import app.budget.BudgetListEntry
import app.budget.BudgetTransactionsByMonth
import app.budget.BudgetsState
import app.account2.TransactionEntity
import java.time.LocalDate

val previewBudget: BudgetDetailsState = run {
    val budgetEntry = BudgetListEntry(
        budgetName = "Previewing Things",
        emoji = "train",
        budgetLimit = 1234.00,
        spentThisPeriod = 5678.00,
        spentPercentage = 100.00,
        0L
    )

    // The period runs from the same day one month back up to today, so it spans about one month
    // whichever day the preview is built.
    val startOfPeriod = LocalDate.now().minusMonths(1)
    val endOfPeriod = LocalDate.now()

    // Transactions grouped by month: the current month and the previous one
    val transactions = listOf(
        BudgetTransactionsByMonth(
            transactions = listOf(
                TransactionEntity().apply {

                    // Each monthly group holds a single transaction with a very long description,
                    // so a row must deal with text that will not fit on one line.
                    this.amount = 100.00
                    this.descriptionGuest =
                        "Transaction name is long long long long long long long maybe longer than ever"
                }
            ),
            0.0,
            monthTotal = 9876.00,
            monthStartDate = LocalDate.now().withDayOfMonth(1),
        ),
        BudgetTransactionsByMonth(
            transactions = listOf(
                TransactionEntity().apply {

                    // This group starts on the first day of the previous month, while the group
                    // above starts on the first of the current month, so the two groups are
                    // consecutive months.
                    this.amount = 100.00
                    this.descriptionGuest =
                        "Transaction name is long long long long long long long maybe longer than ever"
                }
            ),
            123456.0,
            monthTotal = 9876.00,
            monthStartDate = LocalDate.now().withDayOfMonth(1).minusMonths(1),
        )
    )

    BudgetDetailsState(
        budgetListEntry = budgetEntry,
        startPeriodDate = startOfPeriod,
        endPeriodDate = endOfPeriod,
        spentOverall = 393939.00,
        spentThisPeriod = 3939.00,
        transactions = transactions,
        selectable = true
    )
}

val previewSummary: BudgetsState = run {
    // Both entries share the 12345.00 limit and differ only in amount spent, one well below it and
    // one far above it.
    val budgets = listOf(
        BudgetListEntry(
            budgetName = "Within Limit",
            emoji = "communications",
            budgetLimit = 12345.00,
            spentThisPeriod = 3939.00,
            spentPercentage = 0.69,
            0L
        ),
        BudgetListEntry(
            budgetName = "Over Limit",
            emoji = "communications",
            budgetLimit = 12345.00,
            spentThisPeriod = 93939.00,
            spentPercentage = 1.69,
            0L
        )
    )

    BudgetsState(
        budgets = budgets,
        spentOverall = 69420.0,
        spentThisPeriod = 3939.0
    )
}
