package app.common

/** What an ActivityContract's screen hands back: an id, or nothing. */
sealed class ContractResult {
    data class Success(val id: Long) : ContractResult()

    object Empty : ContractResult()
}
