package app.ui.helpers

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2

internal class SwipeCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val handler: EncryptedStore
) : n_2.h_2(dragDirs, swipeDirs) {

    override fun z(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Always false; this callback never accepts a move between holders.
        return false
    }

    override fun B(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        val h = viewHolder ?: return
        // Only ExportType holders are handled, and their swipeView is passed instead of the whole
        // item view; other holders are ignored.
        if (h is ExportType) {
            n_2.e_2.i().b((h as ExportType).swipeView())
        }
    }

    override fun C(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer
        // bound.
        handler.onItemSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }

    override fun c(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ExportType) {
            n_2.e_2.i().a((viewHolder as ExportType).swipeView())
        }
    }

    override fun v(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is ExportType) {
            val vv: ExportType = viewHolder as ExportType
            n_2.e_2.i().c(c, recyclerView, vv.swipeView(), dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun w(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        viewHolder.let {
            if (it is ExportType) {
                n_2.e_2.i().d(c, recyclerView, it.swipeView(), dX, dY, actionState, isCurrentlyActive)
                // The horizontal offset is forwarded after drawing so the holder can follow the
                // swipe.
                it.updateSwipeOffset(dX)
            }
        }
    }
}
