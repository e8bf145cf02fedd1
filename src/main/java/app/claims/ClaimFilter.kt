/*
 * Filters a claims list by search text: an empty query passes the list through unchanged,
 * otherwise only dated claims whose description contains the query, ignoring case, are kept.
 */
package app.claims

import kotlin.Pair
import io.reactivex.rxjava3.functions.Function

object ClaimFilter: Function<Pair<List<Claim2>, String>, List<Claim2>> {

    override fun apply(t: Pair<List<Claim2>, String>): List<Claim2> {
        val (claims, query) = t

        return if (query.isEmpty()) {
            claims
        } else {
            claims
                .filter { claim ->
                    when (claim) {
                        // Empty placeholders never match, and a null description never matches
                        // either.
                        Claim2.EmptyClaim ->
                            false
                        is Claim2.DatedClaim ->
                            claim.description?.contains(query, ignoreCase = true) == true
                    }
                }
        }
    }

}
