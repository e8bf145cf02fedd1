package jp.ralralia.customtabs

/**
 * Custom tab error for unknown browser issues, keeping the original exception.
 */
class UnknownBrowserError(private val exception: Exception, override val message: String) : Exception(message)
