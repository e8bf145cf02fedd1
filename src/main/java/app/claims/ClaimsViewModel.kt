package app.claims

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent

class ClaimsViewModel(claimsQuery: ClaimsRepository):
    ViewModel(),
    ClaimHandler {

    /**
     * The empty starting query lets ClaimFilter pass the whole list through before the user types
     * anything.
     */
    private val queryRelay = l9.b_2.M0("")
    private val disposables = ta.a_2()

    private val resultsData = MutableLiveData<List<Claim>>()
    val results: LiveData<List<Claim>>
        get() {
            return resultsData
        }

    private val selectedClaimData = SingleLiveEvent<Long>()
    val selectedClaimId: LiveData<Long>
        get() {
            return selectedClaimData
        }

    init {
        val flowables = Ka.b_2.a_5
        val filterSource = claimsQuery.observeClaims()
        val querySource = queryRelay.F0(sa.a_2.LATEST)
        // Every pairing of the latest claims and the latest query goes through ClaimFilter.
        // postValue is used so results may arrive off the main thread.
        val claimsListener: ta.b_2 = flowables
            .a(filterSource, querySource)
            .L(ClaimFilter)
            .c0 { results ->
                resultsData.postValue(results)
            }

        Ka.a_2.a(claimsListener, disposables)
    }

    fun onQueryChanged(query: String) {
        queryRelay.accept(query)
    }

    override fun onClaimClicked(claim: Claim) {
        val selectedId = when (claim) {
            // EmptyClaim carries no id, so choosing it is reported as 0.
            Claim.EmptyClaim -> 0L
            is Claim.DatedClaim ->
                claim.id
        }
        selectedClaimData.postValue(selectedId)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

}
