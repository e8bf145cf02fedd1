package app.result

/** The outcome of a server action whose caller only needs to know whether it went through. */
sealed class ActionResult {
    object Success : ActionResult()

    data class Failure(val error: Throwable) : ActionResult()
}
