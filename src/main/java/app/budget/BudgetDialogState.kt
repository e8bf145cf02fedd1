package app.budget

/** The dialog or message the budget details screen shows after an action, None when there is none. */
enum class BudgetDialogState {
    None,
    Unchanged,
    UnsavedChanges,
    DeleteConfirmation,
    BudgetAmountError,
    NetworkError,
    UpdateComplete
}
