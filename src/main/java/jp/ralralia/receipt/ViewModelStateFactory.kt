/*
 * Creates or finds the ReceiptViewModel for a fragment, scoped to its host activity. It uses the
 * fragment's Mavericks arguments, the name from nameProvider as the key, and the state factory
 * Mavericks provides.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package jp.ralralia.receipt

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

internal class ViewModelStateFactory(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val nameProvider: () -> String
) : (MavericksStateFactory<ReceiptViewModel, ReceiptViewModel.State>) -> ReceiptViewModel {
    /**
     * requireActivity throws if the fragment is not attached when the lazy view model is first
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(stateFactory: MavericksStateFactory<ReceiptViewModel, ReceiptViewModel.State>): ReceiptViewModel =
        MavericksViewModelProvider.get(
            viewModelClass.java as Class<ReceiptViewModel>,
            ReceiptViewModel.State::class.java,
            ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()),
            nameProvider(),
            false,
            stateFactory
        )
}
