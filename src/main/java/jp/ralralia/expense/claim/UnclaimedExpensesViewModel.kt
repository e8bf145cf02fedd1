/*
 * Combines the guest stream with the AWS enabled flag. Each pair builds a StateBuilder for the
 * transactions query, and each resulting UnclaimedState is posted to state. Errors go to
 * ErrorLogger, and the subscription is disposed in onCleared.
 */
package jp.ralralia.expense.claim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.LocalDate
import java.time.YearMonth
import lm.UnclaimedState
import qk.AwsConfig
import sj.FlowableCombiner
import sj.addTo
import zo.GuestQuery
import zo.MatchedTransaction
import zo.TransactionsQuery

/**
 * Provides the state to show expenses that have no associated claims.
 */
class UnclaimedExpensesViewModel(
    private val transactionsQuery: TransactionsQuery,
    guestQuery: GuestQuery,
    awsConfig: AwsConfig
) : ViewModel() {
    private val disposables = bj.a_2()
    private val stateLive = MutableLiveData<UnclaimedState>()
    val state: LiveData<UnclaimedState> = stateLive


    init {
        val guestFlowable = guestQuery.guest().J()
        val awsFlowable = awsConfig.observeEnabled().N(zi.b_2.c())
        FlowableCombiner.combine(guestFlowable, awsFlowable).y { it ->
            val (guest, isAutoMatchEnabled) = it
            // The cutoff is twelve months before the day each pair arrives; a pair arriving in
            // June uses June of the previous year.
            val month = YearMonth.from(LocalDate.now().minusMonths(12))

            transactionsQuery.transactions().L(
                StateBuilder(guest, isAutoMatchEnabled, month)
            )
        }.d0({
            stateLive.postValue(it)
        }, ErrorLogger).addTo(disposables)
    }

    /**
     * Collects the claim ids of matched transactions in the current state. Other transaction kinds
     * and null claims are skipped, and an empty list is returned before any state has been posted.
     */
    val unclaimedIds: List<Long>
        get() = stateLive.value?.transactions?.mapNotNull { (it as? MatchedTransaction)?.claim?.id }
            ?: emptyList()

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    companion object
}
