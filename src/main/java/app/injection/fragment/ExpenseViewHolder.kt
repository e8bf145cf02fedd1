/*
 * Fills one row's binding from a MatchedExpense, sets its note text from isExpense, and turns
 * checkbox toggles and root clicks into RowEvent values passed to the callback given at
 * construction. Each bind replaces both listeners, so they refer to the row bound last.
 */
package app.injection.fragment

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReceiptDetailBinding as ExpenseRowBinding
import app.ixlatro.MatchedExpense
import app.resources3.ResourceIds2

class ExpenseViewHolder(
    private val binding: ExpenseRowBinding,
    private val onRowEvent: (RowEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Bind given column cells to each view defined in view holder.
     */
    fun bind(row: MatchedExpense) {
        binding.setDetail(row)
        val ctx = binding.root.context
        // The note is the string for ID_IS_EXPENSE when isExpense is true, otherwise the one for
        // ID_NOT_EXPENSE.
        binding.setNote(if(row.isExpense) {
            ctx.getString(ResourceIds2.ID_IS_EXPENSE)
        } else {
            ctx.getString(ResourceIds2.ID_NOT_EXPENSE)
        })

        row.uploadId?.let { uploadId ->
            binding.receiptImage.loadAsUploadImage(uploadId, true)
        }

        // raise checked event
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            val updatedExpense = row.copy(isExpense = isChecked)
            // Sends a copy whose isExpense is the new checkbox state; the bound row itself is not
            // changed.
            onRowEvent(RowEvent.RowChecked(expense = updatedExpense))
        }

        // raise clicked event
        binding.root.setOnClickListener { onRowEvent(RowEvent.RowClicked(expense = row)) }

        // Finish off bindings
        binding.executePendingBindings()
    }
}
