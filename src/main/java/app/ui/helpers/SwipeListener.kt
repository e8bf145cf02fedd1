package app.ui.helpers

import androidx.recyclerview.widget.RecyclerView

/** Told of a row swiped away in a list with a SwipeCallback. */
interface SwipeListener {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
}
