package summary2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the classic summary pages: a fragment showing layoutId (the given layout unless a page
 * names its own) whose component comes from its host activity's. The Hilt bases below it inject
 * their fields in inject(), on attach, and its view models come from Hilt's factory.
 */
abstract class RegisterPasscodeDialogFragment(@LayoutRes private val contentLayoutId: Int) :
    Fragment(contentLayoutId), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }

    @get:LayoutRes
    protected open val layoutId: Int
        get() = contentLayoutId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected open fun inject() = Unit
}
