/*
 * Shows PositionEntity rows in a RecyclerView by binding each entity to an inflated row layout.
 * Item ids come from the entity ids.
 */
package ui.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account2.PositionEntity
import app.binding3.TransactionRowBinding
import app.databinding.inflate2
import app.layouts.LayoutIds
import kotlin.properties.Delegates

class TransactionListAdapter : RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder>() {
    init {
        // Stable ids require getItemId to give each row a unique id that does not change; here it
        // is PositionEntity.id.
        setHasStableIds(true)
    }

    /**
     * Every assignment, even of the same list, calls notifyDataSetChanged, so all visible rows
     * rebind.
     */
    var rows: List<PositionEntity> by Delegates.observable(emptyList()) { _, old, new ->
        notifyDataSetChanged()
    }

    class TransactionViewHolder(private val binding: TransactionRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: PositionEntity) {
            binding.data = data
            // The cost-basis row shows only when both values are non-null and not zero; a quantity
            // of 0.0 hides it.
            if (data.quantity.isNonZero() && data.costBasis.isNonZero()) {
                binding.costBasisRow.visibility = View.VISIBLE
            } else {
                binding.costBasisRow.visibility = View.GONE
            }
        }

        private fun Double?.isNonZero() = this != null && this != 0.0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate2<TransactionRowBinding>(LayoutIds.transactionRow, parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(rows[position])
    }

    override fun getItemCount() = rows.size

    override fun getItemId(position: Int): Long {
        return rows[position].id
    }
}
