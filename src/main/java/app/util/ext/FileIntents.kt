/*
 * Builds a share intent for a file through the FileProvider at appId plus ".provider", typed by
 * the extension's MIME type and granting read access; returns null when no activity can handle it.
 */
package app.util.ext

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File

fun Activity.createFileIntent(file: File, appId: String): Intent? {
    val uri = FileProvider.getUriForFile(this, appId + ".provider", file)
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
    return ShareCompat.IntentBuilder(this).setType(mimeType).setStream(uri).intent.apply {
        data = uri
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }.takeIf { it.resolveActivity(packageManager) != null }
}
