/*
 * Shows one category group as a header row for the parent, followed by one row per child when
 * expanded. Position 0 is always the header and position p ≥ 1 maps to children[p - 1]. Item ids,
 * view types, binding and the click handlers all share this mapping. toggleExpanded is the only
 * place that changes expanded, and it reports the header change plus the inserted or removed child
 * range, so the row count and the notifications stay in step. Taps pass the parent or child id to
 * onSelected, and the child edit button passes its id to onEditClicked.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.store.CategoryUnit
import app.databinding3.AppStrings
import categorybinding.RowChildCategoryBinding

class ExpandableCategoryAdapter(private val unit: CategoryUnit, private val onSelected: (Long) -> Unit, private val onEditClicked: (Long) -> Unit, startExpanded: Boolean) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var expanded: Boolean = false

  init {
    setHasStableIds(true)
    // expanded starts false, so toggling here is how startExpanded takes effect.
    if (startExpanded) {
      toggleExpanded()
    }
  }

  class HeaderViewHolder(val binding: AppStrings) : RecyclerView.ViewHolder(binding.root)

  class CategoryItemViewHolder(val binding: RowChildCategoryBinding) : RecyclerView.ViewHolder(binding.root)

  private fun onToggleClick(v: View) {
    toggleExpanded()
  }

  private fun onHeaderItemClick(v: View) {
    onSelected(unit.parent.id)
  }

  private fun onCategoryItemClick(position: Int, v: View) {
    onSelected(unit.children[position - 1].id)
  }

  private fun onCategoryEditClick(position: Int, v: View) {
    onEditClicked(unit.children[position - 1].id)
  }

  private fun toggleExpanded() {
    expanded = !expanded
    notifyItemChanged(0)
    if (expanded) {
      // Example: with three children, expanding inserts positions 1 to 3 and getItemCount goes
      // from 1 to 4. Collapsing removes the same range.
      notifyItemRangeInserted(1, unit.children.size)
    }
    else {
      notifyItemRangeRemoved(1, unit.children.size)
    }
  }

  override fun getItemCount(): Int = if (expanded) 1 + unit.children.size else 1

  override fun getItemId(position: Int): Long {
    return when (position) {
      0    -> unit.parent.id
      else -> unit.children[position - 1].id
    }
  }

  override fun getItemViewType(position: Int): Int {
    return when (position) {
      0    -> 0
      else -> 1
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is HeaderViewHolder       -> {
        holder.binding.setUnit(unit.parent)
        //Expand
        holder.binding.expandButton.visibility = if (unit.children.isNotEmpty()) View.VISIBLE else View.GONE
        // Flipping the button vertically marks the expanded state. The header is rebound through
        // notifyItemChanged(0) on each toggle.
        holder.binding.expandButton.scaleY = if (expanded) -1f else 1f
        holder.binding.expandButton.setOnClickListener { v: View ->
          onToggleClick(v)
        }
        holder.binding.root.setOnClickListener { v: View ->
          onHeaderItemClick(v)
        }
      }
      is CategoryItemViewHolder -> {
        holder.binding.setItem(unit.children[position - 1])
        holder.binding.root.setOnClickListener {
          onCategoryItemClick(position, it)
        }
        holder.binding.editButton.setOnClickListener {
          onCategoryEditClick(position, it)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    0              -> {
      val from = AppStrings.inflate(LayoutInflater.from(parent.context), parent, false)
      HeaderViewHolder(from)
    }
    else           -> {
      val from = RowChildCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      CategoryItemViewHolder(from)
    }
  }
}
