package app.image

import util.ConfigurationHasher
import android.content.ContentResolver
import android.net.Uri
import options.ContextProvider

class ResourceUriKeyer : ResourceKeyer<Uri> {
    override fun key(resource: Uri, context: ContextProvider): String {
        return buildCacheKey(resource, context)
    }

    // android.resource URIs depend on the configuration, so its hash is part of the key
    fun buildCacheKey(uri: Uri, context: ContextProvider): String {
        // Only android.resource URIs get the configuration hash, so every other scheme is keyed by
        // its URI string alone and is shared across configurations.
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val hash = ConfigurationHasher.hash(context.context.resources.configuration)
            uri.toString() + '-' +
                hash
        } else {
            uri.toString()
        }
    }
}
