/*
 * Exposes one claim, its transactions and the results of editing or deleting it to a screen as
 * LiveData. At construction it subscribes to the claim joined with the guest's base currency and
 * to the claim's transactions, and posts each emission into a LiveData field. Edits read the
 * latest posted claim, rebuild a full update body with one field changed and send it through the
 * updater. Outcomes arrive as success or error events. All subscriptions share one
 * CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package app.claims

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.store.GuestQueries
import app.account.store.SortedEntryQueries
import app.account.store.TransactionRepository
import app.account2.ClaimEntity
import app.account2.TransactionEntity
import app.dialog.LiveErrorData
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.util.ext.toLocalDate
import app.lifecycle.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber
import java.util.Date
import jp.ralralia.network.client.model.ClaimUpdateRequest
import jp.ralralia.network.client.model.ClaimUpdateRequestBody

/**
 * claimId is supplied at creation time through the assisted factory, while the other dependencies
 * come from the injection graph.
 */
class ExistingClaimViewModel @AssistedInject constructor(
    guestQuery: GuestQueries,
    claimQuery: SortedEntryQueries,
    transactionsQuery: TransactionRepository,
    private val updateClaim: ClaimUpdater,
    private val deleteClaim: ClaimDeleter,
    @Assisted private val claimId: Long,
): ViewModel() {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(claimId: Long): ExistingClaimViewModel
    }

    companion object {
        /**
         * The returned factory ignores modelClass and casts blindly, so callers must request
         * ExistingClaimViewModel; any other class fails where the result is used.
         */
        fun provideFactory(
            factory: AssistedFactory,
            claimId: Long
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>
            ): T = factory.create(claimId) as T
        }
    }

    private val claimData = MutableLiveData<ClaimSummaryViewModel>()
    val getClaim: LiveData<ClaimSummaryViewModel> = claimData

    private val transactionsData = MutableLiveData<List<Any>>()
    val getTransactions: LiveData<List<Any>> = transactionsData

    private val deleting = SingleLiveEvent<Boolean>()
    private val updateSuccess = SingleLiveEvent<Unit>()
    private val errors = SingleLiveEvent<LiveErrorData>()
    private val deleteSuccess = SingleLiveEvent<Unit>()

    val getUpdateSuccess: LiveData<Unit> = updateSuccess
    val getErrorState: LiveData<LiveErrorData> = errors
    val getDeleteSuccess: LiveData<Unit> = deleteSuccess
    val getDeletingState: LiveData<Boolean> = deleting
    private val disposables = CompositeDisposable()

    init {
        // An invalid claim becomes an error, which ends the combined stream below. After that,
        // claimData keeps its last value and receives no further updates.
        val claimAsync = claimQuery.observeById(claimId)
            .map {
                if (!it.isValid) {
                    throw IllegalAccessException("This claim is already deleted.")
                }
                it
            }

        // Pairs the claim with the guest to show amounts in the base currency.
        Flowables.combineLatest(claimAsync, guestQuery.guestAsync().toFlowable())
            .map { (claim, guest) ->
                ClaimSummaryViewModel(
                    claim = claim,
                    currency = guest.getBaseCurrencyText() ?: ""
                )
            }
            .subscribe({
                claimData.postValue(it)
            }, {
                Timber.e(it, "Failed to observe existing claim")
            })
            .addTo(disposables)

        transactionsQuery.observeByClaim(claimId)
            .subscribe {
                transactionsData.postValue(it)
            }
            .addTo(disposables)
    }

    fun updateDate(newDate: Date) {
        // Sends the whole claim back with only the date replaced. The description and transaction
        // ids are taken from the last observed claim.
        updateClaim(ScreenModel.Date) {
            ClaimUpdateRequestBody(
                description = it.description,
                date = newDate.toLocalDate(),
                transactionIds = it.transactions.map { transaction ->  transaction.getId() } ,
            )
        }
    }

    fun updateDescription(newDescription: String) {
        // Mirrors updateDate: only the description changes, and the date is converted back to a
        // LocalDate from the observed claim.
        updateClaim(ScreenModel.Description) {
            ClaimUpdateRequestBody(
                description = newDescription,
                date = it.date.toLocalDate(),
                transactionIds = it.transactions.map { transaction ->  transaction.getId() } ,
            )
        }
    }

    /**
     * Both edit paths go through here. The function shares its name with the updateClaim property:
     * a call with a ScreenModel and a lambda reaches this function, while updateClaim.updateClaim
     * reaches the injected updater.
     */
    private fun updateClaim(screenModel: ScreenModel, map: (ClaimEntity) -> ClaimUpdateRequestBody) {
        // This is null until the combined claim-and-guest stream has emitted once, so an edit made
        // before then only posts an error.
        val oldClaim = getClaim.value?.claim
        if (oldClaim == null) {
            val throwable =
                IllegalStateException("Unable to get claim data in existing claim")
            Timber.e(
                throwable,
                "Failed to update claim when editing the claim ${screenModel.name}"
            )
            errors.postValue(LiveErrorData(error = throwable))
            return
        }
        // doOnComplete sits before onErrorComplete, so a failed request posts only the error event
        // and never updateSuccess. Returning true turns every error into a completion after it is
        // logged.
        updateClaim.updateClaim(ClaimUpdateRequest(claimId, map(oldClaim)))
            .doOnComplete { updateSuccess.postValue(Unit) }
            // Reports the error and completes instead of failing.
            .onErrorComplete {
                Timber.e(it, "Failed to update existing claim date")
                errors.postValue(LiveErrorData(error = it))
                true
            }
            .subscribe {  }
            .addTo(disposables)
    }

    fun deleteClaim() {
        // deleting is set to true on subscribe and back to false in doFinally. doFinally runs
        // after success, error or disposal, so the state does not stay true once the call ends.
        // The deleteClaim property, not this function, performs the request.
        deleteClaim.deleteClaim(claimId)
            .doOnSubscribe { deleting.postValue(true) }
            .doFinally { deleting.postValue(false) }
            .subscribe({
                deleteSuccess.postValue(Unit)
            }, {
                Timber.e(it, "Failed to delete claim")
                errors.postValue(LiveErrorData(error = it))
            }).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription, including any update or delete still in flight.
        disposables.clear()
    }
}
