/*
 * Holds the category groups to show and the search term behind them.
 */
package app.category

import app.account.store.CategoryUnit

data class CategoryListViewData(
  val categories: List<CategoryUnit> = emptyList(),
  val searchTerm: String = ""
)
