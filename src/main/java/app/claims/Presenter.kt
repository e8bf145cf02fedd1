package app.claims

/** The claim picker's submit button (PagerBinding); AddTransactionToClaimFragment implements it. */
interface Presenter {
    fun submitTransactions()
}
