package jp.ralralia.vault

import android.os.Looper
import f9.a_2
import java.math.BigDecimal
import jp.ralralia.core.legacy.AmountEditText
import pa.b_2
import sa.v_2

class AmountChangeObservable(private val amountEditText: AmountEditText) : a_2<BigDecimal>() {

    /**
     * Subscribing off the main thread sends IllegalStateException to the observer and attaches no
     * listener to the view.
     */
    private fun checkMainThread(observer: v_2<in BigDecimal>): Boolean {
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

    override fun L0(observer: v_2<in BigDecimal>) {
        if (!checkMainThread(observer)) return

        // The listener is handed to the observer before being attached; its a() sets the view's
        // listener back to null.
        val listener = AmountListener(amountEditText, observer)
        observer.b(listener)
        amountEditText.setListener(listener)
    }

    private class AmountListener(
        private val amountEditText: AmountEditText,
        private val observer: v_2<in BigDecimal>
    ) : b_2(), AmountEditText.AmountListener {

        override fun onAmountChanged(newAmount: BigDecimal) {
            // Amounts arriving after disposal are dropped rather than emitted.
            if (!isDisposed) {
                observer.onNext(newAmount)
            }
        }

        override fun onFocusChanged(hasFocus: Boolean) {}

        override fun a() {
            amountEditText.setListener(null)
        }
    }

    override fun K0(): BigDecimal = amountEditText.getAmount()
}
