package jp.ralralia.ralralia.view.category

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import q.a.c

/**
 * Important Note:
 * Horizontal scroll view should only have a single immediate child.
 * This child is responsible for keeping track of the scrollable area's content.
 *
 *
 * Example:
 * `<HorizontalScrollView
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content">
 *      <FrequentCategoryScrollViewContainer
 *          android:layout_width="wrap_content"
 *          android:layout_height="match_parent"
 *          android:orientation="horizontal">
 *     </FrequentCategoryScrollViewContainer>
 * </HorizontalScrollView>`
 */
class FrequentCategoryScrollViewContainer constructor(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    /**
     * The row is centered when it fits inside the scroll view and aligned to start when wider, so
     * content that overflows begins at the start edge and can be scrolled.
     */
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        (layoutParams as? FrameLayout.LayoutParams)?.let { layoutParams ->
            (parent as? HorizontalScrollView)?.let { parent ->

                val gravity = if (measuredWidth > parent.measuredWidth) {
                    // View is overflown.
                    // Align text to start.
                    Gravity.START

                } else {
                    Gravity.CENTER
                }

                c.k("Measured width: %s. (Gravity: %s) Scroll view: %s",
                    measuredWidth, layoutParams.gravity, parent.measuredWidth)

                // Gravity is changed and layout requested only when it differs, so the same width
                // does not request layout on every measure pass.
                if (layoutParams.gravity != gravity) {
                    c.a("Changing gravity to %s", gravity)
                    layoutParams.gravity = gravity
                    requestLayout()
                }

            }   // ScrollView
        }   // FrameLayout.LayoutParams
    }

}
