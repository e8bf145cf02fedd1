/*
 * Shows a list of NotificationPrefData rows, binding each row's currency as the label and its
 * preference record as the item, and reports row taps to one optional listener. ListAdapter diffs
 * each submitted list with diffCallback on a background thread, so rows are matched by their
 * preference's templateUriValue and rebound only when the whole data object differs.
 */
package app.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSummaryBinding
import app.databinding.inflateBinding

class ItemClickAdapter : ListAdapter<NotificationPrefData, ItemClickAdapter.RowViewHolder>(diffCallback) {

    /**
     * Null means taps do nothing until setOnItemClickListener supplies a listener.
     */
    private var itemClickListener: ((NotificationPrefData) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = inflater.inflateBinding(LayoutIds.layoutEighth, parent) as ItemSummaryBinding
        return RowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The lambda captures the item bound at this position, so a tap reports that item until
        // the row is rebound.
        holder.binding.root.setOnClickListener { itemClickListener?.invoke(item) }
    }

    fun setOnItemClickListener(listener: ((NotificationPrefData) -> Unit)?) {
        itemClickListener = listener
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<NotificationPrefData>() {
            override fun areItemsTheSame(oldItem: NotificationPrefData, newItem: NotificationPrefData): Boolean {
                // A matching templateUriValue means the same row even if other fields changed;
                // areContentsTheSame then decides whether it rebinds.
                return oldItem.preference.templateUriValue == newItem.preference.templateUriValue
            }

            override fun areContentsTheSame(oldItem: NotificationPrefData, newItem: NotificationPrefData): Boolean {
                return oldItem == newItem
            }
        }

    }

    class RowViewHolder(val binding: ItemSummaryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: NotificationPrefData) {
            binding.setLabel(data.currency)
            binding.setItem(data.preference)
        }

    }

}
