package app.claims

/** A tap on a claim row (ClaimsAdapter's rows, MoveTransactionFragment, ClaimsViewModel). */
interface ClaimHandler {
    fun onClaimClicked(claim: Claim2)
}
