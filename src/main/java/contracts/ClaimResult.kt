package contracts

/** The claim picked on the move-to-claim screen, or none. */
sealed class ClaimResult {
    data class Selected(val claimId: Long) : ClaimResult()

    object Cancelled : ClaimResult()
}
