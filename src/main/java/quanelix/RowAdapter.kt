/*
 * Shows a mixed list of header rows (CurrencyEvent) and expense rows (ExpenseKey) in a
 * RecyclerView, each with its own data-binding layout and holder. Assigning rowItems redraws the
 * whole list. Each item's class picks its view type, which in turn picks the layout and holder.
 * Taps on expense rows send the bound item's id through clicks. Expense holders also swap their
 * icons as the row is slid.
 */
package quanelix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RowBaseBinding
import app.binding3.MoneyItemBinding
import app.ui.helpers.SelectionListener
import com.jakewharton.rxrelay3.PublishRelay
import app.account.store.CurrencyEvent
import app.account.store.ExpenseKey
import app.account.store.Key2
import res.LayoutIds
import io.reactivex.rxjava3.core.Observable
import kotlin.properties.Delegates

class RowAdapter : RecyclerView.Adapter<RowAdapter.RowViewHolder>() {

    /**
     * A PublishRelay sends each id only to subscribers present at the time and never errors or
     * completes.
     */
    private val clickRelay = PublishRelay.create<Long>()

    val clicks: Observable<Long> = clickRelay

    /**
     * Every assignment calls notifyDataSetChanged, even when the new list equals the old one, so
     * all visible rows are rebound.
     */
    var rowItems: List<Any> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    sealed class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: Any): Unit

        class HeaderViewHolder(private val binding: RowBaseBinding) : RowViewHolder(binding.root) {

            /**
             * Any item that is not a CurrencyEvent is ignored, so the holder keeps showing
             * whatever it showed before.
             */
            override fun bind(item: Any) {

                (item as? CurrencyEvent)?.let {
                    binding.setItem(it)
                }
            }
        }

        class ItemViewHolder(val binding: MoneyItemBinding) : RowViewHolder(binding.root),
                SelectionListener {

            override fun onSlide(f: Float) {
                binding.root.post {
                    // A positive offset shows the arrow; zero or a negative offset shows the
                    // status image.
                    if (f > 0) {
                        binding.arrowImage.visibility = View.VISIBLE
                        binding.statusImage.visibility = View.INVISIBLE
                    } else {
                        binding.statusImage.visibility = View.VISIBLE
                        binding.arrowImage.visibility = View.INVISIBLE
                    }
                }
            }

            override fun getForegroundView(): View {
                return binding.contentLayout
            }

            /**
             * A non-ExpenseKey item, or one whose expense is null, leaves the earlier binding in
             * place.
             */
            override fun bind(item: Any) {

                (item as? ExpenseKey)?.expense?.let {
                    binding.item = it
                }
            }
        }

    }

    init {
        // Stable ids need the headers' sort keys and the expenses' ids to be unique together.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun getItemId(position: Int): Long {
        // Any row that is not a header is cast to Key2, so a row of another type throws
        // ClassCastException here.
        return (rowItems[position] as? CurrencyEvent)?.sortKey() ?: (rowItems[position] as Key2).id()
    }

    // 0 = header row, 1 = expense row
    override fun getItemViewType(position: Int): Int {
        // rowItems may hold only these two classes; anything else fails as soon as its type is
        // asked for.
        return when (rowItems[position]) {
            is CurrencyEvent -> 0
            is ExpenseKey -> 1
            else -> throw IllegalArgumentException("Unexpected class")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val layoutId = when (viewType) {
            0 -> LayoutIds.rowSectionHeaderCashTransaction
            1 -> LayoutIds.rowCashTransaction
            else -> throw IllegalArgumentException()
        }

        val itemView = inflater.inflate(layoutId,
                parent,
                false)

        return when (viewType) {
            // bind returns null when the view was not inflated from a data-binding layout, so the
            // !! throws in that case.
            0 -> DataBindingUtil.bind<RowBaseBinding>(itemView)!!.let(RowViewHolder::HeaderViewHolder)
            1 -> DataBindingUtil.bind<MoneyItemBinding>(itemView)!!.let(RowViewHolder::ItemViewHolder)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = rowItems[position]

        if (holder is RowViewHolder.HeaderViewHolder) {
            holder.bind(item)
        } else if (holder is RowViewHolder.ItemViewHolder) {
            holder.bind(item)

            holder.binding.apply {

                // The item is read when the tap happens, not when the listener is set, so the id
                // sent is the one bound at that moment. Rebinding replaces the previous listener.
                contentLayout.setOnClickListener { clickRelay.accept(this.item!!.getId()) }
            }
        }
    }

    companion object
}
