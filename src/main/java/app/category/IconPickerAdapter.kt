/*
 * Lists category icons by name, loads each drawable from a name pattern and passes the tapped name
 * to onClicked.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.inflate2
import jp.ralralia.ralralia.R
import app.databinding3.ImageBinding

class IconPickerAdapter(private val iconNames: List<String>, private val onClicked: (String) -> Unit) : RecyclerView.Adapter<IconPickerAdapter.IconViewHolder>() {
  class IconViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root)

  fun bindData(holder: IconViewHolder, position: Int) {
    val binding = holder.binding
    /**
     * The drawable is looked up at runtime as ic_category_stamp_large_ plus the icon name, so
     * "car" gives ic_category_stamp_large_car. getIdentifier returns 0 when no drawable has that
     * name.
     */
    binding.imageView.setImageResource(binding.root.context.resources.getIdentifier("ic_category_stamp_large_${iconNames[position]}", "drawable", binding.root.context.packageName))
    binding.root.setOnClickListener {
      // The name comes from the position passed at bind time.
      onIconClick(position, it)
    }
  }

  private fun onIconClick(position: Int, v: View) {
    onClicked(iconNames[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
    val from: ImageBinding = LayoutInflater.from(parent.context).inflate2(R.layout.item_category_icon, parent)
    return IconViewHolder(from)
  }

  override fun getItemCount(): Int {
    return iconNames.size
  }

  override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
    bindData(holder, position)
  }
}
