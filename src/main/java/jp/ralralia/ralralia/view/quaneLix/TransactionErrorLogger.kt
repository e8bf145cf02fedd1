package jp.ralralia.ralralia.view.quaneLix

import dj.f_2
import hs.a_2

/**
 * Logs failures from loading the transaction state in bindTransaction.
 */
internal object TransactionErrorLogger : f_2<Throwable> {
    override fun accept(it: Throwable) {
        a_2.a.f(it, "Failed to load bindTransaction")
    }
}
