/*
 * Holds two replaceable composable lambdas: an icon, and the budgets screen content filled with
 * preview summary data and callbacks that do nothing.
 */
package app.budget

import androidx.compose.runtime.Composable
import app.theme.BudgetsPreviewData
import x0.W_2

object BudgetsScreenComposables {
    var iconComposable: @Composable () -> Unit = {
        W_2.b(u0.a_2.a(s0.b_2.a_2.a), null)
    }

    var contentComposable: @Composable () -> Unit = {
        BudgetsScreenContent(
            summary = BudgetsPreviewData.previewSummary,
            onBackClick = { },
            onBudgetDetailClick = { },
            onToggleBudgetActive = { },
        )
    }
}
