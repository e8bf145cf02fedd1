/*
 * One budget row: title, optional icon key, amounts, percentage and category id.
 */
package app.budget

data class BudgetListEntry(
    val title: String = "",
    val iconKey: String? = null,
    val budget: Double = 0.0,
    val spend: Double = 0.0,
    val percentage: Double = 0.0,
    val categoryId: Long = 0L,
)
