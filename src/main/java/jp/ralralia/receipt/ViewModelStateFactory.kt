package jp.ralralia.receipt

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import m5.B_2
import m5.K_2
import m5.S

internal class ViewModelStateFactory(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val nameProvider: () -> String
) : (B_2) -> K_2 {
    /**
     * Needs the fragment to be attached, since requireActivity throws otherwise. The state is
     * named by nameProvider, which also supplies the lookup key.
     */
    override fun invoke(stateFactory: B_2): K_2 =
        S.c(
            S.a,
            viewModelClass.java,
            ReceiptViewModel.State::class.java,
            m5.a_2(fragment.requireActivity(), m5.s_2.a(fragment), null, null, 12, null),
            nameProvider(),
            false,
            stateFactory,
            16,
            null
        )
}
