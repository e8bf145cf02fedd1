/*
 * Holds the claims screen state. It combines the repository's claim stream with the latest search
 * text, filters the pair through ClaimFilter and publishes the result as LiveData. A clicked claim
 * becomes a selected-id event. Subscriptions live until the view model is cleared.
 */
package app.claims

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo

class ClaimsViewModel(claimsQuery: ClaimsRepository):
    ViewModel(),
    ClaimHandler {

    /**
     * Starts with an empty query so combineLatest can emit as soon as the first claims list
     * arrives, showing the whole list.
     */
    private val queryRelay = BehaviorRelay.createDefault("")
    private val disposables = CompositeDisposable()

    private val resultsData = MutableLiveData<List<Claim2>>()
    val results: LiveData<List<Claim2>>
        get() {
            return resultsData
        }

    private val selectedClaimData = SingleLiveEvent<Long>()
    val selectedClaimId: LiveData<Long>
        get() {
            return selectedClaimData
        }

    init {
        val flowables = Flowables
        val filterSource = claimsQuery.observeClaims()
        val querySource = queryRelay.toFlowable(BackpressureStrategy.LATEST)
        // postValue lets the filtered list be delivered from whatever thread the claim stream
        // emits on.
        val claimsListener: Disposable = flowables
            .combineLatest(filterSource, querySource)
            .map(ClaimFilter)
            .subscribe { results ->
                resultsData.postValue(results)
            }

        claimsListener.addTo(disposables)
    }

    fun onQueryChanged(query: String) {
        queryRelay.accept(query)
    }

    override fun onClaimClicked(claim: Claim2) {
        val selectedId = when (claim) {
            // An empty placeholder selects id 0.
            Claim2.EmptyClaim -> 0L
            is Claim2.DatedClaim ->
                claim.id
        }
        selectedClaimData.postValue(selectedId)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
