package jp.ralralia.budgets

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** The route of the budget list, BudgetsNavHost's start destination outside Notify mode. */
@Serializable
@Keep
data object Budgets
