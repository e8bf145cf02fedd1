/*
 * Adapts claim selection to the activity-result contract: a claim id goes in as the intent built
 * by the router, and the returned intent comes back as a ClaimResult.
 */
package claim.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import contracts.ClaimResult
import contracts.ResultContract
import app.enums.Screen
import jp.ralralia.core.NavigationFlag
import app.config2.NavigationIntentFactory
import app.claims.MoveTransactionFragment

class ClaimActivityContract(
    private val router: NavigationIntentFactory,
    private val entryPoint: Screen
) : ResultContract<Long, ClaimResult>() {

    override fun createIntent(
        context: Context,
        input: Long
    ) = buildClaimIntent(
        context = context,
        claimId = input
    )

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ClaimResult {
        // Anything but RESULT_OK with an intent counts as cancelled, for example RESULT_OK with a
        // null intent. A missing extra yields Selected(0).
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            val claimId = intent.getLongExtra("EXTRA_CLAIM_ID_RESULT", 0L)
            ClaimResult.Selected(claimId)
        } else {
            ClaimResult.Cancelled
        }
    }

    /**
     * The entryPoint from the constructor is passed with every intent.
     */
    fun buildClaimIntent(
        context: Context,
        claimId: Long,
    ): Intent {
        return router.forExpenseHostActivity(
            context,
            NavigationFlag.MoveTransactionToClaim,
            MoveTransactionFragment.createArguments(claimId),
            entryPoint
        )
    }
}
