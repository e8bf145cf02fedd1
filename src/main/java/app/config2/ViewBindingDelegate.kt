package app.config2

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * The fragment's binding of its current view: made by [bind] on first read, and made again when
 * the fragment has a new view. Read only while the fragment has a view.
 */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> {
    var boundView: View? = null
    var binding: T? = null
    return ReadOnlyProperty { fragment, _ ->
        val view = fragment.requireView()
        binding.takeIf { boundView === view } ?: bind(view).also {
            boundView = view
            binding = it
        }
    }
}
