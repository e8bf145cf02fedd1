/*
 * Holds the input for creating a claim from selected transactions. The loaded transactions and the
 * selected ids live in two subjects, which are combined with the guest stream and handed to
 * ClaimMapper to form the ClaimDraft exposed through getClaimState. Date and title are plain
 * LiveData that start as today and an empty string. loadTransactions fills the transactions and
 * clears the selection. createClaim reads the current draft, date and title to build the request.
 */
package jp.ralralia.expense.claim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import im.ClaimUpdate
import java.time.LocalDate
import java.util.Date
import jp.ralralia.network.client.model.CreateClaimRequest
import jp.ralralia.network.client.model.CreateClaimRequestBody
import lm.ClaimCreator
import lm.ClaimDraft
import qk.AwsConfig
import sj.ObservableCombiner
import tm.asLiveData
import app.util.ext.toLocalDate
import yo.TransactionClaimCommand
import zo.GuestQuery
import zo.Transaction
import zo.TransactionsQuery

class CreateClaimViewModel(
    guestQuery: GuestQuery,
    private val transactionsQuery: TransactionsQuery,
    private val createClaimCommand: ch.a_2<ClaimCreator>,
    private val transactionCommand: ch.a_2<TransactionClaimCommand>,
    private val awsConfig: ch.a_2<AwsConfig>
) : ViewModel() {

    private val transactionsSubject = ug.b_2.N0<List<Transaction>>()
    private val selectedIdsSubject = ug.b_2.N0<Set<Long>>()
    private val date = MutableLiveData<LocalDate>()
    private val title = MutableLiveData<String>()

    private val claimState = ObservableCombiner.combine(transactionsSubject, selectedIdsSubject, guestQuery.guest().K())
        .c0(ClaimMapper)
        .asLiveData()

    init {
        date.value = LocalDate.now()
        title.value = ""
    }

    fun createClaim(): aj.x_2<ClaimDetails> {
        // With no draft value yet, such as before transactions are loaded, the method returns
        // aj.x_2.p with an IllegalStateException, and no request is built.
        val state = claimState.value ?: return aj.x_2.p(IllegalStateException())
        val selected = state.selectedIds
        // A null date or title falls back to today or an empty string; init sets both, so this
        // applies only if a null is later stored.
        val providedDate = date.value ?: LocalDate.now()
        val providedTitle = title.value ?: ""
        val claim = createClaimCommand.get().create(CreateClaimRequest(
            CreateClaimRequestBody(
                date = providedDate,
                memo = providedTitle,
                transactions = selected.toList()
            )
        ))
        // When AwsConfig is enabled, the WORK-mode update of the selected transactions is built
        // first and the claim is supplied through aj.x_2.g; otherwise the claim alone is returned.
        return if (awsConfig.get().isEnabled) {
            transactionCommand.get().updateTransactions(selected, ClaimUpdate.Mode.WORK)
                .e(aj.x_2.g {
                    claim
                })
        } else claim
    }

    fun getTitle(): MutableLiveData<String> = title
    fun getDate(): MutableLiveData<LocalDate> = date
    fun getClaimState(): LiveData<ClaimDraft> = claimState

    fun toggleSelection(id: Long, isChecked: Boolean) {
        // The current set is copied before editing, so the set already held by the subject is not
        // changed in place; a missing value starts an empty set. Adding an id already present, or
        // removing one that is absent, still emits the set again.
        val existing = selectedIdsSubject.P0()?.toMutableSet()?: mutableSetOf()
        if(isChecked) {
            existing.add(id)
        } else {
            existing.remove(id)
        }
        selectedIdsSubject.accept(existing)
    }

    fun loadTransactions(): aj.b_2 =
        transactionsQuery.transactions()
            .q {
                transactionsSubject.accept(it)
                // Each reload resets the selection to empty, so ids from an earlier list never
                // carry over.
                selectedIdsSubject.accept(emptySet())
            }
            .J()

    fun setDate(date: Date) {
        this.date.value = date.toLocalDate()
    }

    fun setTitle(title: String) {
        this.title.value = title
    }

}
