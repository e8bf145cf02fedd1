package jp.ralralia.customtabs

/**
 * Specific error that identifies when the user does not have Google Chrome.
 */
class NoGoogleChromeBrowserError(override val message: String) : Exception(message)
