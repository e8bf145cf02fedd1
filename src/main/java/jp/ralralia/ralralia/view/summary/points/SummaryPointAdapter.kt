/*
 * Shows the point accounts as a RecyclerView list that always ends with a single footer row.
 * setPoints wraps each ContentModel in a PointRow and appends FooterRow. Assigning rows goes
 * through RowsObserver, which redraws the whole list. Each row's view type is its RowType ordinal:
 * onCreateViewHolder maps that back to a layout and holder class, and onBindViewHolder fills in
 * either the model or the footer caption.
 */
package jp.ralralia.ralralia.view.summary.points

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.inflateBinding
import databinding.RowSummaryPointsBinding
import app.binding3.CardContentBinding as SummaryCardFooterBinding
import res.LayoutIds
import model.ContentModel
import app.resources3.ResourceIds
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SummaryPointAdapter : RecyclerView.Adapter<SummaryPointAdapter.RowHolder>() {

    sealed class Row(rowType: RowType) {

        /**
         * The ordinal doubles as the view type. onCreateViewHolder turns it back into a RowType
         * with values()[viewType], so both sides always agree on the mapping.
         */
        val type: Int = rowType.ordinal

        enum class RowType(val layoutId: Int) {
            Point(LayoutIds.rowSummaryPoints),
            Footer(LayoutIds.summaryCardFooter)
        }

        class PointRow(val data: ContentModel) : Row(RowType.Point)

        object FooterRow: Row(RowType.Footer)
    }

    abstract class RowHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract val binding: ViewDataBinding
    }

    class PointHolder(
        override val binding: RowSummaryPointsBinding
    ) : RowHolder(binding)

    class FooterHolder(
        override val binding: SummaryCardFooterBinding
    ) : RowHolder(binding)

    init {
        /**
         * This must run before the adapter gets observers. getItemId then supplies per-row ids, so
         * model ids should be unique within one list.
         */
        setHasStableIds(true)
    }

    /**
     * Every assignment triggers notifyDataSetChanged, even an equal list. The list starts empty,
     * so the count is 0 until setPoints is called.
     */
    private var rows by RowsObserver(emptyList(), this)
    private var onRowClickListener: ((Row) -> kotlin.Unit)? = null

    fun setOnRowClickListener(listener: ((Row) -> kotlin.Unit)?) {
        onRowClickListener = listener
    }

    fun setPoints(data: List<ContentModel>) {
        // The footer is always last. For example, two models give three rows with the footer at
        // position 2, and an empty list still yields one footer row.
        rows = data.map { Row.PointRow(it) }.plus(Row.FooterRow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val type = Row.RowType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        // The binding is cast below to the concrete class that matches type.layoutId.
        val binding = inflater.inflateBinding(type.layoutId, parent)

        return when (type) {
            Row.RowType.Point -> {
                PointHolder(binding as RowSummaryPointsBinding)
            }
            Row.RowType.Footer -> {
                FooterHolder(binding as SummaryCardFooterBinding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RowHolder,
        position: Int
    ) {
        val row = rows[position]

        // The listener is read at click time, so a later setOnRowClickListener also applies to
        // rows that are already bound. A null listener makes clicks do nothing.
        holder.binding.root.setOnClickListener { onRowClickListener?.invoke(row) }

        when (row) {
            is Row.PointRow -> {
                (holder as PointHolder).binding.apply {
                    data = row.data
                }
            }
            is Row.FooterRow -> {
                (holder as FooterHolder).binding.apply {
                    caption.text = holder.binding.root.context.getString(ResourceIds.summaryPointsFooter)
                }
            }
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemId(
        position: Int
    ): Long = when (rows[position]) {
        is Row.PointRow -> (rows[position] as Row.PointRow).data.id.toLong()
        is Row.FooterRow -> Long.MIN_VALUE
    }

    override fun getItemViewType(
        position: Int
    ): Int = rows[position].type

    private class RowsObserver(
        initialValue: List<Row>,
        private val adapter: SummaryPointAdapter
    ) : ObservableProperty<List<Row>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<Row>,
            newValue: List<Row>
        ) {
            // The old and new lists are not compared, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
    }
}
