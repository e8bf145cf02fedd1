package app.fragment

import app.account2.TransactionEntity

/**
 * View state for the transaction list.
 *
 * @property mode Selection mode.
 * @property transactions Backing transactions data.
 * @property selectedIds Transactions that are currently selected.
 */
data class ViewState(
  val mode: SelectionMode = SelectionMode.Individual,
  val transactions: List<TransactionEntity> = listOf(),
  val selectedIds: List<Long> = listOf()
) {
  /**
   * Needs a non-individual mode and at least one selected id; selection mode alone is not enough.
   */
  val bulkSelectionActive = mode != SelectionMode.Individual && selectedIds.isNotEmpty()
  val selectedCount = selectedIds.size
}
