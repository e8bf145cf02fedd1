package app.budget

import java.time.LocalDate

/**
 * cashIn and cashOut are stored as given; nothing here derives them from items.
 */
data class BudgetTransactionsByMonth(
    val items: List<Any>,
    val cashIn: Double,
    val cashOut: Double,
    val month: LocalDate,
)
