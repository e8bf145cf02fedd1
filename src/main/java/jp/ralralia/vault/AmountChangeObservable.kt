/*
 * Turns an `AmountEditText`'s amount changes into an RxBinding `InitialValueObservable`. On
 * subscribe it emits the field's current amount, then every change the field reports. Subscribing
 * off the main thread sends `onError` and attaches nothing. Disposing removes the listener from
 * the field.
 */
package jp.ralralia.vault

import android.os.Looper
import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer
import java.math.BigDecimal
import jp.ralralia.core.legacy.AmountEditText

class AmountChangeObservable(private val amountEditText: AmountEditText) : InitialValueObservable<BigDecimal>() {

    /**
     * Returns false after signalling `onError`, and the caller must then stop without attaching a
     * listener.
     */
    private fun checkMainThread(observer: Observer<in BigDecimal>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onError(
                IllegalStateException(
                    "Expected to be called on the main thread but was " +
                            Thread.currentThread().name
                )
            )
            return false
        }
        return true
    }

    override fun subscribeListener(observer: Observer<in BigDecimal>) {
        if (!checkMainThread(observer)) return

        // The listener is handed to the observer before being attached; its onDispose() sets the view's
        // listener back to null.
        val listener = AmountListener(amountEditText, observer)
        observer.onSubscribe(listener)
        amountEditText.setListener(listener)
    }

    private class AmountListener(
        private val amountEditText: AmountEditText,
        private val observer: Observer<in BigDecimal>
    ) : MainThreadDisposable(), AmountEditText.AmountListener {

        override fun onAmountChanged(newAmount: BigDecimal) {
            // Events that arrive after disposal but before `onDispose` has removed the listener
            // are dropped.
            if (!isDisposed) {
                observer.onNext(newAmount)
            }
        }

        /**
         * Focus changes are ignored; only amounts are emitted.
         */
        override fun onFocusChanged2(focused: Boolean) {}

        /**
         * `MainThreadDisposable` runs this on the main thread, posting it there if `dispose` was
         * called from another thread.
         */
        override fun onDispose() {
            amountEditText.setListener(null)
        }
    }

    /**
     * This is read again on each subscription, so each subscriber first gets the amount at the
     * moment it subscribes.
     */
    override val initialValue: BigDecimal get() = amountEditText.getAmount()
}
