package app.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import app.config2.viewBinding
import kotlin.properties.ReadOnlyProperty

/** The view binding of a pager screen (the claim picker), bound as viewBinding binds any other. */
fun <T : Any> Fragment.bindingOfPager(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = viewBinding(bind)
