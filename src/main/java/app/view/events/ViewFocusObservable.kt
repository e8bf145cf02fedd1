/*
 * Reports a view's focus state: K0 returns view.hasFocus(), and L0 hands a new listener to
 * observer.b, then sets it on the view, where it forwards each focus change until disposed.
 */
package app.view.events

import android.view.View
import sa.v_2

internal class ViewFocusObservable(
    private val view: View
) : f9.a_2() {

    override fun L0(observer: v_2) {
        val listener = FocusChangeListener(view, observer)
        observer.b(listener)
        // A view holds one focus-change listener, so this replaces any earlier one.
        view.setOnFocusChangeListener(listener)
    }

    // Initial value: the view's current focus state
    override fun K0(): Boolean {
        return view.hasFocus()
    }

    private class FocusChangeListener(
        private val view: View,
        private val observer: v_2
    ) : pa.b_2(), View.OnFocusChangeListener {

        // Called on dispose: detaches the listener
        override fun a() {
            view.onFocusChangeListener = null
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (!isDisposed) {
                observer.onNext(hasFocus)
            }
        }
    }
}
