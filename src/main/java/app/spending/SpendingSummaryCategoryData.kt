/*
 * Pairs a category with an amount and its currency string.
 */
package app.spending

import app.account2.CategoryEntity

data class SpendingSummaryCategoryData(
    val category: CategoryEntity,
    val currency: String,
    val amount: Double
)
