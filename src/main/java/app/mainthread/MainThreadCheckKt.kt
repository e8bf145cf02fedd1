/*
 * Returns true on the main looper; otherwise passes the observer b_2.f(), then an
 * IllegalStateException naming the current thread, and returns false.
 */
package app.mainthread

import android.os.Looper
import sa.v_2
import ta.b_2

fun checkMainThread(observer: v_2): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.b(b_2.f())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
