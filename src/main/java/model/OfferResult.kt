package model

/** What the server says of a partner offer for this guest. */
sealed class OfferResult {
    data class Eligible(val title: String, val body: String, val storeId: String, val image: String?) : OfferResult()
    data object Ineligible : OfferResult()
    data object Error : OfferResult()
}
