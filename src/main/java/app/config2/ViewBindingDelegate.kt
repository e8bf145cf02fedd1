package app.config2

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * The fragment's binding of its current view: made by [bind] on first read, and made again when
 * the fragment has a new view. Once the view is destroyed, the last binding stays readable (a task
 * that view posted may still run); with no view ever bound it can't be read.
 */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> {
    var boundView: View? = null
    var binding: T? = null
    return ReadOnlyProperty { fragment, _ ->
        val view = fragment.view
        binding.takeIf { view == null || boundView === view } ?: bind(fragment.requireView()).also {
            boundView = view
            binding = it
        }
    }
}
