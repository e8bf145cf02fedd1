package jp.ralralia.receipt

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import m5.B_2
import m5.K_2
import m5.p_2
import m5.r_2

internal class ViewModelDelegate(
    private val viewModelClass: KClass<*>,
    private val flag: Boolean,
    private val stateFactory: (B_2) -> K_2,
    private val nameProvider: () -> String
) : r_2() {

    /**
     * The cast means using this delegate from a class that is not a Fragment throws
     * ClassCastException.
     */
    override fun a(thisRef: Any?, property: KProperty<*>): Lazy<*> =
        provideDelegate(thisRef as Fragment, property)

    /**
     * The key provider wraps the same name provider used to build the state, so the lookup key and
     * the state name stay equal.
     */
    operator fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<ReceiptViewModel> =
        p_2.a.b().a(
            thisRef,
            property,
            viewModelClass,
            ViewModelKeyProvider(nameProvider),
            ReceiptViewModel.State::class,
            flag,
            stateFactory
        )
}
