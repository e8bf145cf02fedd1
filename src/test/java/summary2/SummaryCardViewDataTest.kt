/*
 * Checks SummaryCardViewData.rows. A TotalRow comes first, then one GroupRow for each of five
 * groups in a fixed order, and groups missing from the input get 0.0. It also checks that
 * getLabelResId rejects Group.Point.
 */
package summary2

import app.groupsummary.getLabelResId
import jp.ralralia.network.client.model.Group
import jp.ralralia.ralralia.R
import org.junit.Assert.assertEquals
import org.junit.Test

// The group totals of the classic balances card.
class SummaryCardViewDataTest {

    @Test
    fun missingGroupsGetZeroRowsAndTheTotalComesFirst() {
        val data = SummaryCardViewData(
            baseCurrency = "JPY",
            inputData = listOf(
                SummaryRow.GroupRow(Group.Other, "JPY", 5.0),
                SummaryRow.GroupRow(Group.CreditCard, "JPY", -30.0, isHighlighted = true),
                SummaryRow.GroupRow(Group.Bank, "JPY", 100.0),
            ),
        )
        val rows = data.rows
        assertEquals(6, rows.size)
        val total = rows[0] as SummaryRow.TotalRow
        // The total sums the inputs: 100 - 30 + 5 = 75.
        assertEquals(75.0, total.amount, 0.0)
        assertEquals(R.string.summary_total, total.labelRes)
        assertEquals(
            listOf(Group.Bank, Group.CreditCard, Group.StoredValue, Group.Investment, Group.Other),
            rows.drop(1).map { (it as SummaryRow.GroupRow).group },
        )
        // The input order Other, CreditCard, Bank is reordered, and the absent StoredValue and
        // Investment rows are 0.0.
        assertEquals(listOf(100.0, -30.0, 0.0, 0.0, 5.0), rows.drop(1).map { it.amount })
        assertEquals(R.string.summary_group_stored_value, rows[3].labelRes)
        // rows[2] is CreditCard, whose highlight from the input is kept.
        assertEquals(true, rows[2].isHighlighted)
    }

    @Test
    fun noAccountsGiveZeroRowsAndAZeroTotal() {
        // With the defaults there is no input, yet all six rows still appear, adding up to 0.
        val rows = SummaryCardViewData().rows
        assertEquals(6, rows.size)
        assertEquals(0.0, rows.sumOf { it.amount }, 0.0)
    }

    @Test(expected = IllegalArgumentException::class)
    fun pointGroupHasNoCardLabel() {
        assertEquals(R.string.summary_group_bank, getLabelResId(Group.Bank))
        // Must throw IllegalArgumentException, as expected= requires. The Bank check above runs
        // first.
        getLabelResId(Group.Point)
    }
}
