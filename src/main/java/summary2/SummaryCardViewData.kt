/*
 * Holds the summary card's inputs and derives its display rows: every group in the fixed list
 * appears, missing ones as zero rows, and a total row sorts first.
 */
package summary2

import jp.ralralia.network.client.model.Group

data class SummaryCardViewData(
    val baseCurrency: String = "XPO",
    val inputData: List<SummaryRow> = emptyList(),
    val showNoDataCta: Boolean = false,
    val directToCredsList: Boolean = false,
) {
    companion object {
        val groups =
            listOf(
                Group.Bank,
                Group.CreditCard,
                Group.StoredValue,
                Group.Investment,
                Group.Other,
            )
    }

    val rows =
        inputData.toMutableList()
            .apply {
                // Example: input Bank 100 and CreditCard -30 adds StoredValue, Investment and
                // Other at 0.0, then a total of 70.0 summed over every row added so far.
                groups
                    .filter { group ->
                        inputData.filterIsInstance<SummaryRow.GroupRow>()
                            .none { it.group == group }
                    }
                    .forEach { add(SummaryRow.GroupRow(group = it, baseCurrency = baseCurrency)) }
                add(SummaryRow.TotalRow(baseCurrency = baseCurrency, amount = sumOf { it.amount }))
            }
            .apply { sort() }
}
