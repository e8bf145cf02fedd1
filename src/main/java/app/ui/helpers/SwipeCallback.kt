/*
 * Adapts ItemTouchHelper swiping for a RecyclerView. Drag moves are refused, and finished swipes
 * go to the SwipeListener with the holder's binding adapter position. For holders implementing
 * SelectionListener, the default selection, clearing and drawing act on their foreground view
 * instead of the whole item, so only that view slides. onChildDrawOver also reports the horizontal
 * offset to the holder through onSlide.
 */
package app.ui.helpers

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

internal class SwipeCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val handler: SwipeListener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false means no drag ever reorders items.
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        val h = viewHolder ?: return
        // Only SelectionListener holders are handled, and their swipeView is passed instead of the whole
        // item view; other holders are ignored.
        if (h is SelectionListener) {
            getDefaultUIUtil().onSelected((h as SelectionListener).getForegroundView())
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder no longer maps
        // to an adapter item, so the handler may receive -1.
        handler.onSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is SelectionListener) {
            getDefaultUIUtil().clearView((viewHolder as SelectionListener).getForegroundView())
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is SelectionListener) {
            val vv: SelectionListener = viewHolder as SelectionListener
            getDefaultUIUtil().onDraw(c, recyclerView, vv.getForegroundView(), dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        viewHolder.let {
            if (it is SelectionListener) {
                getDefaultUIUtil().onDrawOver(c, recyclerView, it.getForegroundView(), dX, dY, actionState, isCurrentlyActive)
                // Called after drawing, with the same dX, so the holder can react to how far its
                // foreground has been swiped.
                it.onSlide(dX)
            }
        }
    }
}
