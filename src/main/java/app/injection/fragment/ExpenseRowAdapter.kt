package app.injection.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReceiptDetailBinding as ExpenseRowBinding
import app.databinding.inflate2
import app.ixlatro.MatchedExpense
import app.expenses.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Displays rows on receipt transactions.
 *
 */
class ExpenseRowAdapter : RecyclerView.Adapter<ExpenseViewHolder>() {

    /**
     * This observable emits whenever a row on this adapter raises an interactive event.
     * These events include row clicks and checkbox changes.
     */
    val rowEventsObservable: Observable<RowEvent>
        get() = rowEventRelay

    /**
     * Passes row events raised by the view holders on to [rowEventRelay].
     */
    private val onRowEvent = { rowEvent: RowEvent ->
        rowEventRelay.accept(rowEvent)
    }

    /**
     * Subscribe to this relay to get row events. This relay is fed by [onRowEvent]
     */
    private val rowEventRelay: PublishRelay<RowEvent> = PublishRelay.create()

    /**
     * List containing rows that need to be processed.
     */
    var rows: List<MatchedExpense> by RowsChangeObserver(
        initialValue = emptyList(),
        adapter = this
    )

    /**
     * Bind onto a ViewHolder instance
     */
    private fun bindRow(holder: ExpenseViewHolder, position: kotlin.Int) {
        // Positions come from getItemCount, so they always index into the current rows.
        holder.bind(row = rows[position])
    }

    /**
     * Create a ViewHolder instance
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExpenseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ExpenseRowBinding = inflater.inflate2(
            layoutId = R.layout.expense_row,
            parent = parent
        )
        // Every holder gets the same callback, so all rows feed one relay.
        return ExpenseViewHolder(
            binding = binding,
            onRowEvent = onRowEvent
        )
    }

    /**
     * Get the number of items in this adapter
     */
    override fun getItemCount() = rows.size

    /**
     * Stable ids assume no two rows share a transactionId. Duplicates would make RecyclerView
     * treat different rows as the same item.
     */
    override fun getItemId(position: kotlin.Int): Long {
        // Stable IDs from the transaction id
        return rows[position].transactionId
    }

    /**
     * Bind onto a ViewHolder instance
     */
    override fun onBindViewHolder(holder: ExpenseViewHolder, position: kotlin.Int) {
        bindRow(holder, position)
    }


    init {
        // This runs at construction, before any RecyclerView can attach. Changing stable ids while
        // the adapter has observers throws.
        this.setHasStableIds(true)
    }

    /**
     * Observes rows field for changes. If the field is set, notify this adapter
     */
    private class RowsChangeObserver(
        initialValue: List<MatchedExpense>,
        private val adapter: ExpenseRowAdapter
    ) : ObservableProperty<List<MatchedExpense>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<MatchedExpense>,
            newValue: List<MatchedExpense>
        ) {
            // Fires on every assignment, even of an equal list. Changing a list in place without
            // reassigning rows sends no notification.
            adapter.notifyDataSetChanged()
        }
    }
}
