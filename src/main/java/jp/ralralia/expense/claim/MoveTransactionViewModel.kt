/*
 * Lets the user pick a claim: the claims stream is combined with the latest search text, filtered
 * by ClaimFilter and posted to claims. Selecting a claim posts its id as a one-shot event. The
 * subscription is held in disposables until onCleared.
 */
package jp.ralralia.expense.claim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import lm.ClaimSelectionListener
import sj.FlowableCombiner
import sj.addTo
import tl.LiveEvent

class MoveTransactionViewModel(
    claimsQuery: ClaimsQuery
) : ViewModel(), ClaimSelectionListener {

    /**
     * Starts empty, so the unfiltered list is shown before setQuery is first called.
     */
    private val searchQuery = ug.b_2.O0("")
    private val disposables = bj.a_2()
    private val filteredClaims = MutableLiveData<List<ClaimItem>>()

    val claims: LiveData<List<ClaimItem>> = filteredClaims

    private val selectedIdLive = LiveEvent<Long>()
    val selectedId: LiveData<Long> = selectedIdLive

    init {
        FlowableCombiner.combine(claimsQuery.claims(), searchQuery.F0(aj.a_2.LATEST))
            .L(ClaimFilter)
            .c0 {
                filteredClaims.postValue(it)
            }.addTo(disposables)
    }

    fun setQuery(query: String) {
        searchQuery.accept(query)
    }

    override fun onClaimSelected(claim: ClaimItem) {
        val id = when (claim) {
            // The Unclaimed entry is reported as id 0.
            ClaimItem.Unclaimed -> 0L
            is ClaimItem.Claim -> claim.id
        }
        selectedIdLive.postValue(id)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }


}
