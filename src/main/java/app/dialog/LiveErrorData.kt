/*
 * Pairs an error with an optional log message that defaults to null.
 */
package app.dialog

data class LiveErrorData(val error: Throwable, val logMessage: String? = null)
