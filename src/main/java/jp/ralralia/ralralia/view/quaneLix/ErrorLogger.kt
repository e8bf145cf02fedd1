/*
 * Logs any throwable it receives through Timber at error level, without a message.
 */
package jp.ralralia.ralralia.view.quaneLix

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
