/*
 * Builds the intent that opens the expense host activity on the upload detail screen for one
 * upload, in detach mode and tagged with the screen it was opened from. The launch input is the
 * upload id, and the result carries an upload id back.
 */
package app.transaction

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.upload.AttachMode
import app.common.ActivityContract
import app.common.ContractResult
import app.enums.Screen
import app.config2.NavigationIntentFactory
import jp.ralralia.core.NavigationFlag

class UploadDetailContract(
    private val router: NavigationIntentFactory,
    private val entryPoint: Screen
) : ActivityContract() {

    /**
     * Create intent for a single upload detail.
     *
     * @param uploadId The ID of the upload to show
     */
    fun uploadDetailIntent(context: Context, uploadId: Long): Intent {

        val transactionListArgs = bundleOf(
            "UPLOAD_ID" to uploadId,
            "VIEW_MODE" to AttachMode.ToDetach
        )

        return router.forExpenseHostActivity(
            context,
            NavigationFlag.UploadDetail,
            transactionListArgs,
            entryPoint
        )
    }

    override fun createIntent(context: Context, input: Any): Intent {
        // The input must be a Number, so an Int or a Long both work; any other type throws
        // ClassCastException.
        val id = (input as Number).toLong()
        return uploadDetailIntent(context, id)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContractResult {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Success is returned even when the extra is absent, and it then carries -1.
            val uploadId = intent.getLongExtra("RESULT_UPLOAD_ID", -1L)
            return ContractResult.Success(uploadId)
        }
        return ContractResult.Empty
    }
}
