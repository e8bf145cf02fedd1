/*
 * Shows a fixed list of CategoryEntity rows, each bound from a row_category layout, and passes the
 * tapped entity to the onClicked callback. onCreateViewHolder builds the binding, and
 * onBindViewHolder hands off to bindData, which sets the item and attaches the click listener.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account2.CategoryEntity
import app.databinding.inflate2
import jp.ralralia.ralralia.R
import app.databinding3.ItemDetailBinding

class CategoryPickerAdapter(private val categories: List<CategoryEntity>, private val onClicked: (CategoryEntity) -> Unit) : RecyclerView.Adapter<CategoryPickerAdapter.CategoryViewHolder>() {
  class CategoryViewHolder(val binding: ItemDetailBinding) : RecyclerView.ViewHolder(binding.root)

  fun bindData(holder: CategoryViewHolder, position: Int) {
    val binding = holder.binding
    binding.setItem(categories[position])
    /**
     * The listener finds the entity through the position passed at bind time, not through the
     * holder's current position.
     */
    binding.root.setOnClickListener {
      onCategoryClick(position, it)
    }
  }

  private fun onCategoryClick(position: Int, v: View) {
    onClicked(categories[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
    val from: ItemDetailBinding = LayoutInflater.from(parent.context).inflate2(R.layout.row_category, parent)
    return CategoryViewHolder(from)
  }

  override fun getItemCount(): Int {
    return categories.size
  }

  override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
    bindData(holder, position)
  }
}
