/*
 * Builds a new claim from user input. The loaded transactions and the ids the user unchecked go
 * into two relays, which combineLatest joins with the guest profile into a ClaimState exposed as
 * LiveData. No state appears until loadTransactions is subscribed, because combineLatest waits for
 * every source. createClaim reads the latest state plus the date and title LiveData to build the
 * request. When the AWS flag is on, it first marks the included transactions as work expenses.
 */
package app.claims

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.store.GuestQueries
import app.account.store.TransactionRepository
import app.account2.GuestProfile
import app.config.AwsConfig
import app.institution.InstitutionRegistry
import app.util.ext.flowableToLiveData
import app.util.ext.toLocalDate
import claim.sync.ClaimSyncRepository
import jp.ralralia.network.client.model.CreateClaimRequest
import jp.ralralia.network.client.model.CreateClaimRequestBody
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Observables
import javax.inject.Provider
import java.time.LocalDate
import java.util.Date

class ClaimViewModel(
    guestQuery: GuestQueries,
    private val transactionsQuery: TransactionRepository,
    private val createClaimCommand: Provider<ClaimCreator>,
    private val transactionCommand: Provider<ClaimSyncRepository>,
    private val awsConfig: Provider<AwsConfig>
) : ViewModel() {
    /**
     * Fed only by loadTransactions, and replays its latest list to the combined stream.
     */
    private val transactionsRelay = BehaviorRelay.create<List<Any>>()
    private val uncheckedIdsRelay = BehaviorRelay.create<Set<Long?>>()

    val date = MutableLiveData<LocalDate>()
    val title = MutableLiveData<String>()

    private object ClaimStateMapper :
        Function<Triple<List<Any>, Set<Long?>, GuestProfile>, ClaimState> {
        override fun apply(triple: Triple<List<Any>, Set<Long?>, GuestProfile>): ClaimState {
            val (transactions, uncheckedIds, guest) = triple
            return ClaimState(
                baseCurrency = guest.getBaseCurrencyText() ?: "",
                transactions = transactions,
                uncheckedIds = uncheckedIds
            )
        }
    }

    val state: LiveData<ClaimState> = Observables
        .combineLatest(transactionsRelay, uncheckedIdsRelay, guestQuery.guestAsync().toObservable())
        .map(ClaimStateMapper)
        .flowableToLiveData()

    init {
        date.value = LocalDate.now()
        title.value = ""
    }

    fun createClaim(): Single<Long> {
        // State is null before the first combined emission, so the Single fails with
        // IllegalStateException instead of sending a request.
        val claim = state.value ?: return Single.error<Long>(IllegalStateException())

        val transactionIds = claim.includedIds
        val requestBody = CreateClaimRequestBody(
            date.value ?: LocalDate.now(),
            title.value ?: "",
            transactionIds.toList()
        )
        val request = CreateClaimRequest(requestBody)
        val createClaim = createClaimCommand.get().createClaim(request)
        // With AWS enabled, the included transactions are marked as work expenses first
        return if (awsConfig.get().isExpensesCategorizerEnabled()) {
            // The claim Single is subscribed only after updateExpenseType completes, so a failed
            // update means it is never subscribed.
            transactionCommand.get()
                .updateExpenseType(
                    transactionIds,
                    InstitutionRegistry.UsageType.WORK
                )
                .andThen(Single.defer { createClaim })
        } else createClaim
    }

    fun toggleTransactionChecked(id: Long, isChecked: Boolean) {
        // Copies the set so the relay's current value is never mutated. Example: with {3}
        // unchecked, unchecking 5 gives {3, 5}, then checking 3 gives {5}.
        val uncheckedIds = (uncheckedIdsRelay.value ?: setOf()).toMutableSet()
        if (isChecked) {
            uncheckedIds.remove(id)
        } else {
            uncheckedIds.add(id)
        }
        uncheckedIdsRelay.accept(uncheckedIds)
    }

    fun loadTransactions(): Completable {
        return transactionsQuery.observeAll()
            .doOnNext {
                transactionsRelay.accept(it)
                // Each list from the repository clears the unchecked set, so every reload includes
                // all expenses again.
                uncheckedIdsRelay.accept(setOf())
            }
            .ignoreElements()
    }

    fun setDate(date: Date) {
        // Writes the same LiveData that createClaim reads for the request date.
        this.date.value = date.toLocalDate()
    }

    fun setTitle(title: String) {
        this.title.value = title
    }
}
