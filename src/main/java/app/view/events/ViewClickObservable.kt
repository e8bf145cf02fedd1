/*
 * Emits Unit on each click of the wrapped view: x0 returns early if h9.a_2.a rejects the observer,
 * otherwise creates a listener, passes it to observer.b and sets it on the view.
 */
package app.view.events

import android.view.View
import sa.p_2
import sa.v_2

internal class ViewClickObservable(
    private val view: View
) : p_2() {

    override fun x0(observer: v_2) {
        // Only subscribe when the thread check passes
        if (!h9.a_2.a(observer)) return

        val listener = ClickListener(view, observer)
        observer.b(listener)
        // This replaces any click listener the view already had.
        view.setOnClickListener(listener)
    }

    private class ClickListener(
        private val view: View,
        private val observer: v_2
    ) : pa.b_2(), View.OnClickListener {

        // Called on dispose: detaches the listener
        override fun a() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
