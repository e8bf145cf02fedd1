/*
 * Turns the repository's offer results into screen states for the activity. loadOffer maps each
 * OfferResult to a State and exposes the latest one as a StateFlow, with Loading as its initial
 * value.
 */
package jp.ralralia.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget2.OfferRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import model.OfferResult

/**
 * View model for the offer activity.
 */
class OfferInterstitialViewModel(
    private val repository: OfferRepository,
) : ViewModel() {

    /**
     * Load the offer and expose its state as a StateFlow.
     */
    fun loadOffer(offerId: String): StateFlow<State> {
        // stateIn with Eagerly starts collecting at once in viewModelScope, so the flow is
        // cancelled when the view model is cleared. An Eligible result with a null image becomes
        // an Offer whose imageUrl is null.
        return repository.fetchOffer(offerId)
            .map {
                when (it) {
                    is OfferResult.Ineligible -> State.Ineligible
                    is OfferResult.Error -> State.Error
                    is OfferResult.Eligible -> State.Offer(
                        title = it.title,
                        body = it.body,
                        storeId = it.storeId,
                        imageUrl = it.image
                    )
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = State.Loading
            )
    }

    /**
     * Loading comes only from the stateIn initial value; the other states come from the mapping
     * above.
     */
    sealed class State {
        data object Loading : State()
        data object Ineligible : State()
        data object Error : State()
        data class Offer(
            val title: String,
            val body: String,
            val storeId: String,
            val imageUrl: String?,
        ) : State()
    }
}
