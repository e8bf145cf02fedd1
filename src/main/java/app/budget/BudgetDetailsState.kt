/*
 * UI state for one budget's details screen: its list entry, period dates, spending figures,
 * monthly transaction groups and flags for deleting, editing and notifications.
 */
package app.budget

import java.time.LocalDate

data class BudgetDetailsState(
    val budget: BudgetListEntry = BudgetListEntry(),
    val startOfPeriod: LocalDate = LocalDate.now(),
    val endOfPeriod: LocalDate = LocalDate.now(),
    val averageSpending: Double = 0.0,
    val lastMonthSpending: Double = 0.0,
    val transactions: List<BudgetTransactionsByMonth> = emptyList(),
    val showDeleteButton: Boolean = false,
    val allowEditing: Boolean = true,
    val notificationText: String? = null,
)
