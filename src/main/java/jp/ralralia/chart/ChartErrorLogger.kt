/*
 * Logs any Throwable from a chart subscription through Timber at error level.
 */
package jp.ralralia.chart

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ChartErrorLogger: Consumer<Throwable> {
    override fun accept(th: Throwable) {
        Timber.e(th, "Failed to get chart data.")
    }
}
