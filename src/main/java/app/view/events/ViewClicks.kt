/*
 * Wraps the receiver view in a new ViewClickObservable on every call.
 */
package app.view.events

import android.view.View
import sa.p_2

fun View.clicks(): p_2 {
    return ViewClickObservable(this)
}
