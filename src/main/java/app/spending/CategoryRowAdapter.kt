/*
 * Shows category spending rows in a RecyclerView. Assigning rows refreshes the whole list, and a
 * row click reports its category id through onItemClick, but only for categorized rows. An
 * uncategorized row is displayed with a substitute CategoryEntity that carries a fixed icon key
 * and a localized name.
 */
package app.spending

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account2.CategoryEntity
import app.binding3.ItemSummaryBinding2
import app.layout.LayoutIds
import app.resources3.ResourceIds2
import kotlin.properties.Delegates

class CategoryRowAdapter(

) : RecyclerView.Adapter<CategoryRowAdapter.RowViewHolder>() {
    /**
     * Every assignment, even of the same list, calls notifyDataSetChanged and redraws every row.
     */
    var rows: List<SpendingSummaryCategoryData> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    var onItemClick: ((Long) -> Unit)? = null

    /**
     * A click on an uncategorized row, or any click while onItemClick is null, does nothing.
     */
    private fun SpendingSummaryCategoryData.onRowClick(v: View) {
        if (this.category.isCategorized()) {
            onItemClick?.invoke(this.category.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowViewHolder(
                    ItemSummaryBinding2.bind(
                            LayoutInflater.from(parent.context).inflate(
                                    LayoutIds.item_summary_category, parent, false)
                    )
            )

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position]
        holder.bind(row)
        // The listener captures the row at this position when it is bound.
        holder.itemView.setOnClickListener { row.onRowClick(it) }
    }

    class RowViewHolder(
            private val binding: ItemSummaryBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: SpendingSummaryCategoryData) {

            binding.setTitle(data.currency)

            // The substitute is used only for display. data.copy leaves the row stored in rows
            // unchanged, so its category keeps the id and state that isCategorized checks on
            // click.
            val uncategorized = if (!data.category.isCategorized()) {
                CategoryEntity().apply {
                    iconKey = "uncategorized"
                    name = itemView.context.getString(ResourceIds2.Uncategorized)
                }
            } else null

            binding.setItem(if (uncategorized != null) data.copy(category = uncategorized) else data)
        }
    }
}
