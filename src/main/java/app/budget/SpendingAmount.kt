package app.budget

/**
 * An expense total as the amount spent: expenses are negative, so -1200.0 gives 1200.0; a total
 * that isn't negative is no spending, as BudgetDetailsViewModel counts it.
 */
internal fun Double.convert(): Double = if (this >= 0.0) 0.0 else -this
