/*
 * Displays CategoryEntity rows through ListAdapter, so each submitted list is diffed against the
 * previous one, and passes the tapped category's id to onSelected. Click handling finds the row
 * from the holder's current position rather than the bound one.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account2.CategoryEntity
import app.databinding3.ItemBinding

class CategorySearchAdapter(private val onSelected: (Long) -> Unit) : ListAdapter<CategoryEntity, CategorySearchAdapter.CategoryViewHolder>(DIFF_CALLBACK) {
  class CategoryViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

  fun bindData(holder: CategoryViewHolder, position: Int) {
    holder.binding.setItem(getItem(position))
    holder.binding.root.setOnClickListener {
      // adapterPosition is read at click time so that rows shifted by a later list diff still map
      // to the right item. NO_POSITION means the holder is no longer tied to a row, so the tap is
      // ignored.
      val current = holder.adapterPosition
      if (current != RecyclerView.NO_POSITION) {
        onItemClick(current, it)
      }
    }
  }

  private fun onItemClick(position: Int, v: View) {
    onSelected(getItem(position).id)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
    return CategoryViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
    bindData(holder, position)
  }

  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CategoryEntity>() {
      override fun areContentsTheSame(oldItem: CategoryEntity, newItem: CategoryEntity): Boolean = oldItem == newItem

      override fun areItemsTheSame(oldItem: CategoryEntity, newItem: CategoryEntity): Boolean = oldItem.id == newItem.id
    }
  }
}
