/*
 * Picks a spending range either by an id or by explicit start and end bounds.
 */
package jp.ralralia.ralralia.view.summary.spending

sealed class SpendingRange {
    class ById(val id: Long) : SpendingRange()

    class ByBounds(val start: Long, val end: Long) : SpendingRange()
}
