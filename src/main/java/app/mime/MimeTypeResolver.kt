/*
 * Gives a MIME type for a name or for a URL's extension. Blank input yields null.
 */
package app.mime

import java.util.Locale

/**
 * Resolves MIME types for file names and URLs.
 */
internal object MimeTypeResolver {

    fun resolveMimeType(fileName: String): String? {
        if (fileName.isBlank()) return null
        val lower = fileName.lowercase()
        return FiHeaderBinding.mimeTypes()[lower] ?: MimeTypeFallback.fallbackMimeType(lower)
    }

    fun resolveMimeTypeFromUrl(url: String): String? {
        if (url.isBlank()) return null
        // Because the fragment is cut before the query, /a/Photo.JPG?s=1#t becomes /a/Photo.JPG,
        // then Photo.JPG, then the extension JPG, which is looked up as jpg.
        val cleanUrl = url.substringBefore('#').substringBefore('?')
        val fileName = cleanUrl.substringAfterLast('/')
        val extension = fileName.substringAfterLast('.', "")
        return resolveMimeType(extension)
    }
}
