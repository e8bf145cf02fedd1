/*
 * Shows each item as an image loaded by Coil with a placeholder. Tapping a row's action button
 * passes that item to onDelete. The adapter does not remove the item itself, so the caller must
 * pass a new list to setItems, which replaces the list and redraws every row.
 */
package app.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CardActionBinding
import app.resources3.DrawableResourceIds
import coil3.load
import coil3.request.placeholder

class PhotoAdapter(
    private val onDelete: (item: Any) -> Unit
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
    private var items: List<Any> = emptyList()

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CardActionBinding.bind(view)
    }

    fun setItems(value: List<Any>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.card_action, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.binding.icon.load(items[position]) {
            placeholder(DrawableResourceIds.photo_placeholder)
        }
        holder.binding.actionButton.setOnClickListener {
            // The position is read at click time, not captured at bind time, because rows may have
            // moved since binding. A row being removed reports NO_POSITION and the tap is ignored.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val delete = items[position]
            onDelete(delete)
        }
    }
}
