package app.uri

import android.content.res.Resources
import android.net.Uri
import app.provider.ContextProvider

class ResourceUriFetcher : UriFetcher {
    private fun isResourceUri(uri: Uri): Boolean {
        return uri.scheme == "android.resource"
                && !uri.authority.isNullOrBlank()
                && uri.pathSegments.size == 2
    }

    override fun fetch(source: Any, contextProvider: ContextProvider): Any? {
        return toResourceUri(source as Uri, contextProvider)
    }

    fun toResourceUri(uri: Uri, contextProvider: ContextProvider): Uri? {
        if (!isResourceUri(uri)) {
            return null
        }
        val resources: Resources
        val packageName: String
        val resourceTypes: String
        val localRaw: Int
        val authority = uri.authority.orEmpty()
        resources = contextProvider.context.packageManager.getResourcesForApplication(authority)
        resourceTypes = uri.pathSegments[0]
        // getIdentifier returns 0 when no resource of that name and type exists, and the check
        // turns that into an IllegalStateException.
        localRaw = resources.getIdentifier(uri.pathSegments[1], resourceTypes, authority)
        check(localRaw != 0) { "Invalid android.resource URI: $uri" }
        packageName = authority
        return Uri.parse("android.resource://$packageName/$localRaw")
    }
}
