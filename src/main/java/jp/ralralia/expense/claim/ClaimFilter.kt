/*
 * Filters a claim list by search text: an empty query returns the list unchanged; otherwise only
 * Claim entries whose name contains the query, ignoring case, are kept, and nameless claims and
 * other item kinds are dropped.
 */
package jp.ralralia.expense.claim

/**
 * Filter claims by the provided search criteria.
 */
internal object ClaimFilter : dj.i_2<
        Pair<List<ClaimItem>, String>,
        List<ClaimItem>
        > {
    override fun apply(pair: Pair<List<ClaimItem>, String>): List<ClaimItem> {
        val claims = pair.first
        val query: String = pair.second
        return when {
            query.isEmpty() -> claims
            else -> claims.filterIsInstance<ClaimItem.Claim>().filter {
                it.name?.contains(query, true) ?: false
            }
        }
    }
}
