/*
 * Supplies the lazy ReceiptViewModel for CropReceiptFragment through Mavericks'
 * viewModelDelegateFactory. It forwards the class, a key provider wrapping nameProvider, the State
 * class, the flag and the state factory unchanged.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package jp.ralralia.receipt

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ViewModelDelegate(
    private val viewModelClass: KClass<*>,
    private val flag: Boolean,
    private val stateFactory: (MavericksStateFactory<ReceiptViewModel, ReceiptViewModel.State>) -> ReceiptViewModel,
    private val nameProvider: () -> String
) : MavericksDelegateProvider<Any?, ReceiptViewModel>() {

    /**
     * The cast means using this delegate from a class that is not a CropReceiptFragment throws
     * ClassCastException.
     */
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<ReceiptViewModel> =
        provideDelegate(thisRef as CropReceiptFragment, property)

    /**
     * Mavericks invokes the state factory later, when the lazy value is first read, and not when
     * the delegate is provided.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun provideDelegate(thisRef: CropReceiptFragment, property: KProperty<*>): Lazy<ReceiptViewModel> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass as KClass<ReceiptViewModel>,
            ViewModelKeyProvider(nameProvider),
            ReceiptViewModel.State::class,
            flag,
            stateFactory
        )
}
