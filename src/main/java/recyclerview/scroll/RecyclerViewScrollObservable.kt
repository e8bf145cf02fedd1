/*
 * Turns a RecyclerView's scroll callbacks into RecyclerViewScrollEvent values, with one observer
 * for each subscription. Each ScrollEventDisposable owns a listener that forwards onScrolled
 * deltas only while isDisposed is false, and its a() passes that same listener to the view's n1.
 */
package recyclerview.scroll

import androidx.recyclerview.widget.RecyclerView
import app.mainthread.checkMainThread
import pa.b_2
import sa.p_2
import sa.v_2

/** Emits the scroll events of a [RecyclerView]. */
internal class RecyclerViewScrollObservable(
  private val view: RecyclerView,
) : p_2<RecyclerViewScrollEvent>() {
  override fun x0(observer: v_2<in RecyclerViewScrollEvent>) {
    // If checkMainThread reports false, this returns before the disposable or the listener is
    // created.
    if (!observer.checkMainThread()) return
    val disposable = ScrollEventDisposable(view, observer)
    observer.b(disposable)
    view.n(disposable.listener)
  }

  class ScrollEventDisposable(
    private val recyclerView: RecyclerView,
    observer: v_2<in RecyclerViewScrollEvent>,
  ) : b_2() {

    val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
      override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (!isDisposed) {
          observer.onNext(RecyclerViewScrollEvent(view, dx, dy))
        }
      }
    }

    override fun a() {
      recyclerView.n1(listener)
    }
  }
}
