/*
 * Shows Realm-backed transactions in a RecyclerView, one row with a checkbox per transaction. The
 * current ViewState decides which boxes are checked and which mode a tap reports to the listener.
 * updateState swaps the state and rebinds every row. The false passed to the base class means the
 * adapter does not listen for changes in the collection itself.
 */
package app.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account2.TransactionEntity
import app.binding.TransactionBinding
import app.databinding.inflateBinding
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class ReceiptListAdapter(
    private var state: ViewState,
    private val onClickEvent: OnReceiptClickListener,
    data: OrderedRealmCollection<TransactionEntity>,
) : RealmRecyclerViewAdapter<TransactionEntity, ReceiptListAdapter.ReceiptViewHolder>(data, false) {

    init {
        // Stable ids need getItemId to give the same value for a transaction on every call.
        setHasStableIds(true)
    }

    /**
     * True for every mode except Individual; it is passed to bind as the selected flag.
     */
    private val isIndividual: Boolean
        get() = state.mode != SelectionMode.Individual

    override fun getItemId(position: Int): Long {
        val transaction = getItem(position)!!
        // Puts the digits "1000000" in front of the id's digits, e.g. id 42 gives 100000042.
        return "1000000${transaction.getId()}".toLong()
    }

    override fun onBindViewHolder(holder: ReceiptViewHolder, i: Int) {
        // Positions with no item are left unbound.
        val transaction = getItem(i) ?: return
        holder.bind(transaction, isIndividual)
        holder.itemView.setOnClickListener {
            // state.mode is read when the tap happens, so it reflects the latest updateState.
            onClickEvent.onClick(state.mode, transaction.getId())
        }
        holder.binding.checkBox.run {
            // The checkbox ignores taps, so the row listener gets them and only state sets the
            // tick.
            isClickable = false

            isChecked = state.selectedIds.contains(transaction.getId())
        }
    }

    class ReceiptViewHolder(val binding: TransactionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(transaction: TransactionEntity, selected: Boolean) {
            binding.setTransaction(transaction)
            binding.setSelected(selected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflateBinding(LayoutIds.layoutNinth, parent) as TransactionBinding
        return ReceiptViewHolder(binding)
    }

    fun updateState(state: ViewState) {
        this.state = state
        // A full refresh, because a new mode or selection can change any row.
        notifyDataSetChanged()
    }

    interface OnReceiptClickListener {
        fun onClick(mode: SelectionMode, id: Long)
    }

}
