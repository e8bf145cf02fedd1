/*
 * Reports each received throwable through ErrorReporter with a fixed load-failure message.
 */
package jp.ralralia.expense.claim

import logging.ErrorReporter

internal object ErrorLogger : dj.f_2<Throwable> {
    override fun accept(t: Throwable) {
        ErrorReporter.error(t, "Failed to load ")
    }

}
