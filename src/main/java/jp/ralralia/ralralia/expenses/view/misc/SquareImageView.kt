/*
 * Forces an image view to be square by measuring it normally and then reusing the measured width
 * as the height.
 */
package jp.ralralia.ralralia.expenses.view.misc

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 高さと幅を同じ長さに (横を基準にする)
        val width = measuredWidth
        // Example: if the normal measure gives 120x80, the view becomes 120x120. The height spec
        // is ignored, so the view can end up taller than its parent allowed.
        setMeasuredDimension(width, width)
    }
}
