package app.billing

/** A Play Billing response code that was not OK, with where it came from. */
data class BillingError(val responseCode: Int, val message: String)
