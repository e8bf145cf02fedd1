/*
 * Builds the intent that opens the expense host activity on the zensaren screen, passing whether
 * an upload is being picked for a transaction. The launch input is that Boolean. The result
 * carries the chosen upload id, and an id of 0 counts as no selection.
 */
package app.transaction

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.common.ActivityContract
import app.common.ContractResult
import app.enums.Screen
import app.config2.NavigationIntentFactory
import jp.ralralia.core.NavigationFlag

class ZensaRenContract(
    private val router: NavigationIntentFactory,
    private val entryPoint: Screen
) : ActivityContract() {

    /**
     * Create intent for zensaren selection mode.
     *
     * @param context Android context
     * @param isFromTransaction Whether an upload is picked for a transaction
     */
    fun zensaRenIntent(
        context: Context,
        isFromTransaction: Boolean
    ): Intent {

        // This key must match what the zensaren screen reads.
        val args = bundleOf(
            "ARGS_PICK_FOR_TRANSACTION" to isFromTransaction
        )

        return router.forExpenseHostActivity(
            context,
            NavigationFlag.ZensaRen,
            args,
            entryPoint
        )
    }

    override fun createIntent(context: Context, input: Any): Intent {
        // A non-Boolean input throws ClassCastException here.
        val isFromTransaction = input as Boolean
        return zensaRenIntent(context, isFromTransaction)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContractResult {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // The default of 0 means a missing extra and an explicit 0 are handled alike: both
            // fall through to Empty, as does any result code other than RESULT_OK or a null
            // intent.
            val uploadId = intent.getLongExtra("RESULT_UPLOAD_ID", 0L)
            if (uploadId != 0L) {
                return ContractResult.Success(uploadId)
            }
        }
        return ContractResult.Empty
    }
}
