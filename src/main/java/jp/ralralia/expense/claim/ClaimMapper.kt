/*
 * Builds a ClaimDraft from a triple of transactions, selected ids and guest details. The first two
 * are passed through, and only the guest's name is used, as the user name.
 */
package jp.ralralia.expense.claim

import hm.GuestDetails
import lm.ClaimDraft
import vp.Tuple3
import zo.Transaction

internal object ClaimMapper : dj.i_2<Tuple3<
            List<Transaction>, Set<Long>, GuestDetails>, ClaimDraft
        > {
    override fun apply(t: Tuple3<List<Transaction>, Set<Long>, GuestDetails>): ClaimDraft {
        val (transactions, selectedIds, guest) = t
        return ClaimDraft(
            transactions = transactions,
            selectedIds = selectedIds,
            userName = guest.name
        )
    }

}
