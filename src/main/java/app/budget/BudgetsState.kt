package app.budget

/**
 * A class representing the budget screen state.
 */
data class BudgetsState(
    val items: List<BudgetListEntry> = emptyList(),
    val totalBudget: Double = 0.0,
    val totalSpend: Double = 0.0
)
