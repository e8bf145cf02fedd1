package app.budget

import java.time.LocalDate
import jp.ralralia.core.BudgetNavigationMode

/**
 * A data class that holds navigation parameters related to budgets.
 *
 * @param categoryId The ID of the category to view details for.
 * @param navigationMode The navigation mode to display.
 * @param currentDate The date for which the budget details are displayed.
 * @param notificationText The notification information text.
 * @param thresholdValue The budget notification threshold value.
 */
data class BudgetsNavParams(
    val categoryId: Long,
    val navigationMode: BudgetNavigationMode,
    val currentDate: LocalDate = LocalDate.now(),
    val notificationText: String? = null,
    val thresholdValue: Int = 0
)
