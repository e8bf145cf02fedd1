package customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import compat.queryIntentActivitiesCompat
import compat.resolveActivityCompat
import compat.resolveServiceCompat

/**
 * Find all installed browsers that can handle http.
 */
fun Context.getInstalledBrowsers(): List<String> {
    // Only the http scheme matters for matching, so the host is left empty.
    val activityIntent = Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.fromParts("http", "", null))

    // MATCH_ALL lists every browser, not just default candidates; a package with several matching
    // activities appears once per activity.
    val resolvedActivityList = packageManager.queryIntentActivitiesCompat(
        activityIntent,
        PackageManager.MATCH_ALL
    )

    return resolvedActivityList.map { it.activityInfo.packageName }
}

fun Context.getBrowserStats(browserUsed: String?): String {
    // Any failure returns a plain message instead of JSON; a null browserUsed is written as
    // "null".
    return try {
        val browsers = getInstalledBrowsers().map { resolveBrowser(it) }

        val chrome = browsers.filterIsInstance<BrowserPackage.GoogleChrome>().size
        val customTab = browsers.filterIsInstance<BrowserPackage.CustomTab>().size
        val fallback = browsers.filterIsInstance<BrowserPackage.Fallback>().size
        """{"Browsers":${browsers.size}, "Chrome":$chrome, "CustomTab":$customTab, "Fallback":$fallback, "BrowserUsed":"$browserUsed"}"""
    } catch (e: Exception) {
        "Failed to get browser stats | $e"
    }
}

/**
 * Select a browser for the Chrome Custom Tabs.
 * Chrome is preferred.
 * Otherwise, another browser which supports Chrome Custom Tabs is used.
 * Otherwise, if the fallback is enabled, any other browser is used.
 * Within each group, the default browser is preferred if it belongs to that group.
 */
fun Context.selectBrowser(isFallbackEnabled: Boolean): BrowserPackage? {
    val browsers = getInstalledBrowsers().map { resolveBrowser(it) }

    val chrome = browsers.filterIsInstance<BrowserPackage.GoogleChrome>()
    val customTab = browsers.filterIsInstance<BrowserPackage.CustomTab>()
    val fallback = browsers.filterIsInstance<BrowserPackage.Fallback>()

    val defaultBrowserPackage = getDefaultBrowserPackage()

    // The default is resolved the same way, so the data-class equality lets the `in` checks below
    // find it in its group.
    val defaultBrowser = defaultBrowserPackage?.let { resolveBrowser(it) }

    return if (chrome.isNotEmpty()) {
        // Prefer default browser if it's installed.
        // If not, then return another Chrome.
        if (defaultBrowser !in chrome) {
            // Also taken when there is no default browser or it is outside this group.
            chrome.first()
        } else {
            defaultBrowser
        }
    } else if (customTab.isNotEmpty()) {
        // Prefer default browser if it's installed.
        // If not, then return another Custom Tab supported browser.
        if (defaultBrowser !in customTab) {
            customTab.first()
        } else {
            defaultBrowser
        }
    } else if (fallback.isEmpty() || !isFallbackEnabled) {
        // With fallback disabled, this is null even if non-Custom-Tabs browsers are installed.
        null
    } else {
        // Prefer default browser if it's installed.
        // If not, then return another fallback browser.
        if (defaultBrowser !in fallback) {
            fallback.first()
        } else {
            defaultBrowser
        }
    }
}

/**
 * Get the name of the default browser package
 */
fun Context.getDefaultBrowserPackage(): String? {
    val activityIntent = Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(
            Uri.fromParts(
                "http", "", null
            )
        )

    val defaultResolveInfo =
        packageManager.resolveActivityCompat(activityIntent, PackageManager.MATCH_DEFAULT_ONLY)

    // Null when nothing resolves the intent.
    return defaultResolveInfo?.activityInfo?.packageName
}

/**
 * Check if the package ID supports Chrome Custom Tabs
 */
fun Context.isCustomTabsSupported(packageName: String): Boolean {
    val serviceIntent = Intent()
    // Custom Tabs support is detected by the package exposing a service for this action; setting
    // the package limits resolution to that package.
    serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
    serviceIntent.setPackage(packageName)

    val resolved = packageManager.resolveServiceCompat(serviceIntent, 0)

    return resolved != null
}

private fun Context.resolveBrowser(packageName: String): BrowserPackage {
    return if (isCustomTabsSupported(packageName)) {
        // A Chrome package without the service is classed as Fallback, not GoogleChrome.
        if (chromePackages.contains(packageName)) {
            BrowserPackage.GoogleChrome(packageName)
        } else {
            BrowserPackage.CustomTab(packageName)
        }
    } else {
        BrowserPackage.Fallback(packageName)
    }
}

private val chromePackages = listOf("com.android.chrome", "com.chrome.beta")
