/*
 * Turns a transaction id into the intent from router.forTransactionActivity and maps every result,
 * whatever its code or data, to Unit, so callers learn only that the transaction screen returned.
 */
package app.injection.fragment

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.config2.NavigationIntentFactory

class TransactionContract 
    constructor(
        private val router: NavigationIntentFactory
    ) : ActivityResultContract<Long, Unit>() {

    public override fun createIntent(
        context : Context,
        transactionId: Long
    ): Intent {
        return router.forTransactionActivity(context, transactionId)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ) = onResult(resultCode, intent)

    fun onResult(resultCode: Int, intent: Intent?) {
        // No-op
    }
}
