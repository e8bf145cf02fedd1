package jp.ralralia.customtabs

/**
 * Custom exception class to signal that the device does
 * not have Chrome installed.
 */
class NoChromeAppException : IllegalStateException()
