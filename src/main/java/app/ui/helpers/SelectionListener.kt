package app.ui.helpers

import android.view.View

/** A swipeable row: SwipeCallback moves its foreground view and tells it how far it slid. */
interface SelectionListener {
    fun onSlide(progress: Float)

    fun getForegroundView(): View
}
