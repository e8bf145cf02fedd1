package jp.ralralia.customtabs

/**
 * Custom tab error that indicates when there is no browser that is installed on the device at all.
 */
object NoBrowserError : Exception()
