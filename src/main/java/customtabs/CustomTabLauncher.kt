/*
 * Opens a URI in a Custom Tab, using selectBrowser to pick the browser and pinning the intent to
 * that browser's package name. When openUrl has to settle for a non-Chrome browser, it logs
 * browser counts through getBrowserStats and then launches. When no browser is chosen, or any step
 * throws, it runs the caller's noBrowserFallBack instead. A builder with titles shown produces
 * each intent, and instances come from a Factory whose companion default builds a plain launcher.
 */
package customtabs

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import jp.ralralia.customtabs.NoBrowserError
import jp.ralralia.customtabs.NoCustomTabBrowserError
import jp.ralralia.customtabs.NoGoogleChromeBrowserError
import jp.ralralia.customtabs.UnknownBrowserError
import logging.Logger

class CustomTabLauncher(private val context: Context) {

    /**
     * Built once per launcher and reused by every buildIntent call, so every intent shows the page
     * title.
     */
    private val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        .setShowTitle(true)

    fun buildIntent(packageName: String): CustomTabsIntent {
        val customTabsIntent = builder.build()

        // Pinning the package makes the tab open in the selected browser, not whichever handler
        // the system would pick.
        customTabsIntent.intent.setPackage(packageName)

        return customTabsIntent
    }

    fun launch(browserPackage: BrowserPackage, uri: Uri) {
        buildIntent(browserPackage.packageName)
            .launchUrl(context, uri)
    }

    fun openUrl(uri: Uri, isFallbackEnabled: Boolean, noBrowserFallBack: () -> Unit) {
        try {
            val browser = context.selectBrowser(isFallbackEnabled)
            when (browser) {
                is BrowserPackage.GoogleChrome -> {
                    launch(browserPackage = browser, uri = uri)
                }

                is BrowserPackage.CustomTab -> {
                    Logger.d(
                        NoGoogleChromeBrowserError(
                            context.getBrowserStats(
                                browser.packageName
                            )
                        )
                    )
                    launch(browserPackage = browser, uri = uri)
                }

                is BrowserPackage.Fallback -> {
                    Logger.d(
                        NoCustomTabBrowserError(
                            context.getBrowserStats(
                                browser.packageName
                            )
                        )
                    )
                    launch(browserPackage = browser, uri = uri)
                }

                // Null means that no browser supports Custom Tabs and that fallback browsers are
                // either absent or disabled.
                null -> {
                    Logger.d(NoBrowserError)
                    noBrowserFallBack()
                }
            }

        } catch (e: Exception) {
            // getBrowserStats catches its own exceptions and returns a failure string, so building
            // this log message does not throw before the fallback runs.
            Logger.d(
                UnknownBrowserError(
                    e,
                    context.getBrowserStats(null)
                )
            )
            noBrowserFallBack()
        }
    }


    interface Factory {
        fun create(context: Context): CustomTabLauncher
    }

    companion object {
        /**
         * Each access returns a new DefaultFactory instance.
         */
        val factory: Factory
            get() = DefaultFactory()

        private class DefaultFactory : Factory {
            override fun create(context: Context): CustomTabLauncher =
                CustomTabLauncher(context)
        }
    }

}
