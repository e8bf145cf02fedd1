package jp.ralralia.customtabs

/**
 * Custom tab error that indicates when no custom tab browser was discovered.
 */
class NoCustomTabBrowserError(override val message: String) : Exception(message)
