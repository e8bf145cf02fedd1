package recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView
import sa.p_2

/**
 * Create an observable of scroll events on [RecyclerView].
 *
 * *Warning:* The created observable keeps a strong reference to [RecyclerView]. Remember to
 * unsubscribe to avoid memory leaks.
 */
public fun RecyclerView.scrollEvents(): p_2<RecyclerViewScrollEvent> =
  RecyclerViewScrollObservable(this)
