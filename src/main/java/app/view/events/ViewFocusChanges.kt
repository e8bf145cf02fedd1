/*
 * Returns a fresh ViewFocusObservable for the receiver view on every call.
 */
package app.view.events

import android.view.View

fun View.focusChanges(): f9.a_2 {
    return ViewFocusObservable(this)
}
