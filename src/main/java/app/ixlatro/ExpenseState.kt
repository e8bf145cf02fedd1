package app.ixlatro

/** The matched expenses under review (ExpenseRepository loads them, IxlaTroViewModel edits them). */
data class ExpenseState(val matches: List<MatchedExpense>)
