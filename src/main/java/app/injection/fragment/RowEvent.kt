package app.injection.fragment

import app.ixlatro.MatchedExpense

/**
 * Captures data on user initiated events on rows.
 */
sealed class RowEvent(
    /**
     * The expense of the row that raised this event
     */
    @JvmField val expense: MatchedExpense
) {
    /**
     * Raised when the row itself is tapped. It carries the row exactly as bound.
     */
    class RowClicked(
        expense: MatchedExpense
    ) : RowEvent(expense)

    /**
     * Event raised when a checkbox is selected/deselected
     */
    class RowChecked(
        expense: MatchedExpense
    ) : RowEvent(expense)
}
