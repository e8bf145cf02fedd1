/*
 * Launches an intent that exports the given file, built by the Activity's createFileIntent with
 * appInfo's label; nothing is read back from the result.
 */
package fileexport

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.config2.ToggleSource
import app.util.ext.createFileIntent
import java.io.File

internal class FileExportContract(private val appInfo: ToggleSource) :
    ActivityResultContract<File, Unit>() {

    override fun createIntent(context: Context, input: File): Intent {
        // The context must be an Activity or the cast throws, and a null intent makes error throw
        // IllegalStateException.
        return (context as Activity).createFileIntent(input, appInfo.label)
            ?: error("No exported file intent available")
    }

    override fun parseResult(resultCode: Int, intent: Intent?) {
    }
}
