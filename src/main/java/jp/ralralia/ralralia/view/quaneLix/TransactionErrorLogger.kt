/*
 * Logs a failed transaction load with its throwable through Timber at error level.
 */
package jp.ralralia.ralralia.view.quaneLix

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object TransactionErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it, "Failed to load bindTransaction")
    }
}
