/*
 * Turns a URI into a File when it names a local absolute path, and otherwise returns null. fetch
 * casts its source to Uri and delegates to toFile, which relies on the checks in isLocalFile.
 */
package app.uri

import app.util.ConfigurationHasher
import android.net.Uri
import java.io.File
import app.provider.ContextProvider

class FileUriFetcher : UriFetcher {
    private fun isLocalFile(uri: Uri): Boolean {
        val isResourceUri = ConfigurationHasher.isResourceUri(uri)
        if (isResourceUri) {
            return false
        }
        // A missing scheme counts as a file URI, so a bare "/sdcard/a.jpg" passes this check.
        val isFileScheme = uri.scheme.let { it == null || it == "file" };
        if (!isFileScheme) {
            return false
        }
        val isAbsolutePath = uri.path.orEmpty().startsWith('/')
        if (!isAbsolutePath) {
            return false
        }
        val file = ConfigurationHasher.resolveLocalPath(uri)
        return file != null
    }

    override fun fetch(source: Any, contextProvider: ContextProvider): Any? {
        return toFile(source as Uri, contextProvider)
    }
    fun toFile(uri: Uri, contextProvider: ContextProvider): File? {
        val isLocal = isLocalFile(uri)
        if (!isLocal) {
            return null;
        }
        if (uri.scheme == "file") {
            return uri.path?.let { File(it) }
        }
        // Only scheme-less URIs reach this line, so the whole string is the path: "/data/x.png"
        // becomes File("/data/x.png").
        return File(uri.toString())
    }
}
