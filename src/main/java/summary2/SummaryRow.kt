/*
 * Defines the two kinds of summary list rows, a total and a per-group row, which share label,
 * drawable, amount, currency and flag properties. The ordering makes a sorted list start with the
 * total and then follow each group's display order.
 */
package summary2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds2
import jp.ralralia.network.client.model.Group

sealed class SummaryRow : Comparable<SummaryRow> {
    @get:StringRes
    abstract val labelRes: Int

    @get:DrawableRes
    abstract val colorRes: Int

    abstract val amount: Double

    abstract val baseCurrency: String

    abstract val isHighlighted: Boolean

    abstract val isExcluded: Boolean

    // The total row sorts first; group rows follow their display order.
    override fun compareTo(other: SummaryRow): Int =
        when {
            this is TotalRow -> -1
            other is TotalRow -> 1
            this is GroupRow && other is GroupRow -> if (this.group.displayOrder < other.group.displayOrder) -1 else 1
            else -> 0
        }

    class TotalRow(
        override val baseCurrency: String,
        override val amount: Double,
    ) : SummaryRow() {
        /**
         * Total rows are never highlighted or excluded, and their label and drawable are fixed.
         */
        override val labelRes = ResourceIds2.ID_TOTAL
        override val colorRes = DrawableResourceIds.resIdTotal
        override val isHighlighted = false
        override val isExcluded = false
    }

    class GroupRow(
        val group: Group,
        override val baseCurrency: String,
        override val amount: Double = 0.0,
        override val isExcluded: Boolean = false,
        override val isHighlighted: Boolean = false,
    ) : SummaryRow() {
        /**
         * Each known group maps to its own label, and any other group falls back to the generic
         * other label.
         */
        override val labelRes =
            when (group) {
                is Group.Bank -> ResourceIds2.ID_BANK
                is Group.CreditCard -> ResourceIds2.ID_CREDIT_CARD
                is Group.StoredValue -> ResourceIds2.ID_STORED_VALUE
                is Group.Investment -> ResourceIds2.ID_INVESTMENT
                else -> ResourceIds2.ID_OTHER
            }

        /**
         * Every group row uses the same drawable, whatever its group.
         */
        override val colorRes = DrawableResourceIds.resIdGroup
    }
}
