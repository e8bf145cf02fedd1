package app.claims

/**
 * The unclaimed-expenses page's buttons (MainBinding): the create-claim button, the add-expenses
 * button and the auto-matched review button.
 */
interface ActionListener {
    fun openAllUnclaimed()

    fun openExpenseList()

    fun onReviewMatchedClicked()
}
