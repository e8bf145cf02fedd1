package logging

/** The log calls of [Logger] under the name some callers import; [instance] is this object. */
object ErrorReporter {
    val instance get() = this

    fun report(t: Throwable?, message: String? = null) = Logger.report(t, message)
    fun log(t: Throwable?, message: String?) = Logger.log(t, message)
    fun log(message: String?) = Logger.log(message)
    fun e(t: Throwable?, message: String? = null) = Logger.e(t, message)
    fun w(t: Throwable?, message: String?) = Logger.w(t, message)
    fun error(t: Throwable?, message: String?) = Logger.error(t, message)
    fun logError(t: Throwable?, message: String?) = Logger.logError(t, message)
    fun logFailure(t: Throwable?, message: String?) = Logger.logFailure(t, message)
    fun info(message: String?) = Logger.info(message)
}
