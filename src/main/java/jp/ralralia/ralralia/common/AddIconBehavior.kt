/*
 * Hides the floating action button when the user scrolls content down and shows it again on
 * scrolling up, by reacting to nested scroll events passed on by the CoordinatorLayout.
 */
package jp.ralralia.ralralia.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

class AddIconBehavior(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior(context, attrs) {
    /**
     * Accepts every nested scroll on either axis, so onNestedScroll below is called for all
     * scrolling inside the layout.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, target: View,
                   dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)

        // DOWN scroll
        if (dyConsumed > 0 && child.visibility == View.VISIBLE) {
            // Positive dyConsumed means the scrolling child used a downward scroll, so the button
            // animates out.
            child.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
                override fun onHidden(button: FloatingActionButton?) {
                    super.onHidden(button)
                    // Setting INVISIBLE rather than leaving it GONE matters because
                    // CoordinatorLayout skips GONE children when it dispatches nested scrolls, and
                    // the button could then never be shown again.
                    button?.visibility = View.INVISIBLE
                }
            })
        }

        // UP scroll
        else if (dyConsumed < 0 && child.visibility != View.VISIBLE) {
            // Negative dyConsumed means an upward scroll; any state other than VISIBLE (INVISIBLE
            // here) brings the button back.
            child.show()
        }
    }
}
