/*
 * Holds one category's total in a currency between two dates, plus ATM withdrawn and tracked
 * amounts, for use as a ViewState.
 */
package app.spending

import app.account2.CategoryEntity
import java.time.LocalDate

data class SummarySpendingCategoryInRangeData(
    val category: CategoryEntity = CategoryEntity().apply { name = "" },
    override val currency: String = "",
    override val total: Double = 0.0,
    val startDate: LocalDate = LocalDate.now(),
    val endDate: LocalDate = LocalDate.now(),
    val atmWithdrawnAmount: Double = 0.0,
    val atmTrackedAmount: Double = 0.0
) : ViewState {
    // Evaluated once when the object is built, not on each read.
    val isAtmCategory = category.isUncategorizedCashAtm()
}
