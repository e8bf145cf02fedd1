package transaction

/** Saves the edited transaction as income or as an expense. */
interface GeneralAlertActionListener {
    fun onSaveAsIncome()
    fun onSaveAsExpense()
}
