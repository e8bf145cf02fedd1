/*
 * Builds an empty-state view from an inflated item layout, whose image, title and subtitle come
 * from the XML attributes. When the view is created in code without attributes, the layout keeps
 * its own defaults.
 */
package jp.ralralia.core.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.ItemViewBinding
import app.resources3.StyleableIds

class MTEmptyRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0): RelativeLayout(context, attrs, defStyle) {

    init {
        val binding = ItemViewBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.emptyRoomView)
            typedArray?.let {
                // A missing icon attribute reads as 0, and setImageOrHide receives that 0.
                val imageRes = typedArray.getResourceId(StyleableIds.emptyRoomViewIcon, 0)
                ImageViewUtils.setImageOrHide(binding.imageView, imageRes)
                binding.subtitleText.text = typedArray.getString(StyleableIds.emptyRoomViewSubtitle)
                binding.titleText.text = typedArray.getString(StyleableIds.emptyRoomViewTitle)
                // Recycling must come after all reads, since the TypedArray can't be used once
                // recycled.
                typedArray.recycle()
            }
        }
    }
}
