package app.util.ext

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows a simple [Toast] if [context] is not null.
 *
 * @param msg A message that will be displayed by the [Toast].
 *
 * @param duration Duration that will be set for the [Toast].
 */
fun showToast(context: Context?, msg: String, duration: Int) {
    // Fragment.context is null when detached, so nothing is shown then.
    context?.run {
        // makeText throws on a thread without a Looper, so call this from the main thread.
        Toast.makeText(this, msg, duration).show()
    }
}

/**
 * Shows a simple [Toast].
 *
 * @param msg A message that will be displayed by the [Toast].
 *
 * @param duration Duration that will be set for the [Toast].
 * [Toast.LENGTH_LONG] is used by default.
 */
fun Fragment.showFragmentToast(msg: String, duration: Int = Toast.LENGTH_LONG) =
    showToast(context, msg, duration)

/** Shows a long toast from a fragment, for callers that reach it through this name. */
object Toaster {
    fun show(fragment: Fragment, msg: String) = fragment.showFragmentToast(msg)
}
