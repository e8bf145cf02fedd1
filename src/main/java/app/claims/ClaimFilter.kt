package app.claims

import kotlin.Pair
import va.i_2

object ClaimFilter: i_2<Pair<List<Claim>, String>, List<Claim>> {

    override fun apply(t: Pair<List<Claim>, String>): List<Claim> {
        val (claims, query) = t

        // An empty query returns the list untouched, EmptyClaim included. Any other query drops
        // EmptyClaim and null descriptions and keeps case-insensitive substring matches, e.g.
        // "lun" matches "Lunch".
        return if (query.isEmpty()) {
            claims
        } else {
            claims
                .filter { claim ->
                    when (claim) {
                        Claim.EmptyClaim ->
                            false
                        is Claim.DatedClaim ->
                            claim.description?.contains(query, ignoreCase = true) == true
                    }
                }
        }
    }

}
