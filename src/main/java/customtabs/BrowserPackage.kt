/*
 * Sorts an installed browser by Custom Tabs support, so callers can branch exhaustively over three
 * package kinds.
 */
package customtabs

sealed class BrowserPackage {
    abstract val packageName: String

    data class GoogleChrome(
        override val packageName: String
    ) : BrowserPackage()

    data class CustomTab(
        override val packageName: String
    ) : BrowserPackage()

    data class Fallback(
        override val packageName: String
    ) : BrowserPackage()
}
