package expense

/** The expenses page's two actions, which its layout's views call. */
interface ExpenseCallbacks {
    fun openExpensesPaywall()

    fun openUnclaimedExpenses()
}
