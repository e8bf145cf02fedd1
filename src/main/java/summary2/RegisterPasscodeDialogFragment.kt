package summary2

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the classic summary pages: a fragment with the given layout whose component comes from
 * its host activity's. The Hilt bases below it inject their fields in inject(), on attach, and its
 * view models come from Hilt's factory.
 */
abstract class RegisterPasscodeDialogFragment(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected open fun inject() = Unit
}
