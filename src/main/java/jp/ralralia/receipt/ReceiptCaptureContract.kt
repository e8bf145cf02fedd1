/*
 * Turns an activity launch into a typed CaptureResult: createIntent supplies the launch intent,
 * and parseResult classifies the returned code and extras.
 */
package jp.ralralia.receipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.config2.NavigationIntentFactory

class ReceiptCaptureContract(private val router: NavigationIntentFactory) : ActivityResultContract<Unit, CaptureResult>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return router.forAboutActivity(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CaptureResult {
        if (resultCode == Activity.RESULT_CANCELED) {
            // A canceled result carrying the NO_CAMERA_PERMISSION extra is reported separately
            // from a plain cancel.
            return if (intent?.hasExtra("NO_CAMERA_PERMISSION") == true) {
                CaptureResult.NoCameraPermission
            } else {
                CaptureResult.Canceled
            }
        }

        // Any code other than canceled yields Data; a null intent gives an empty list.
        val uris = intent?.let {
            ReceiptActivity.getResultUris(it)
        } ?: listOf()

        return CaptureResult.Data(uris)
    }
}
