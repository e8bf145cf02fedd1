/*
 * Serializable navigation mode and selected category id, defaulting to None and 0.
 */
package jp.ralralia.budgets

import androidx.annotation.Keep
import jp.ralralia.core.BudgetNavigationMode
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BudgetDetails(
    val navigationMode: BudgetNavigationMode = BudgetNavigationMode.None,
    val selectedCategoryId: Long = 0L
)
