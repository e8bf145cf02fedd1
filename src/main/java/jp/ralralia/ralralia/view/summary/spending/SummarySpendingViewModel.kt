/*
 * Combines the guest with spending by category into a SpendingSummary that is exposed as LiveData.
 * retryHandler is applied to each source on its own before the two are combined and mapped.
 */
package jp.ralralia.ralralia.view.summary.spending

import aj.i_2
import aj.w_2

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel

import dj.i_2 as Function

import hm.GuestInfo

import hs.a_2

import java.util.concurrent.TimeUnit

import go.SpendingSummary

import sj.b_2

import zo.GuestQuery
import zo.SpendingInRangeQuery

/**
 * A view model that combines the guest and the spending in range into a [SpendingSummary].
 */
class SummarySpendingViewModel(
    guestQuery: GuestQuery,
    spendingInRangeQuery: SpendingInRangeQuery,
    private val mainScheduler: w_2,
) : ViewModel() {

    // Retries the source 500 ms after each failure.
    private val retryHandler: (i_2<Throwable>) -> i_2<Long> = { errors ->
        errors.y(SpendingErrorFallback())
    }

    /**
     * fromPublisher subscribes while summary has active observers and cancels when none remain.
     */
    private val summaryData = LiveDataReactiveStreams.fromPublisher(
        b_2
            .a(
                guestQuery.observeGuest().Y(retryHandler),
                spendingInRangeQuery.observeSpending().Y(retryHandler),
            )
            .L(SpendingSummaryMapper)
    )


    val summary: LiveData<SpendingSummary> get() = summaryData

    private object SpendingSummaryMapper : Function<Pair<GuestInfo, List<SpendingByCategory>>, SpendingSummary> {
        /**
         * The currency and premium flag come from the guest, and the spending list is passed on as
         * it is.
         */
        override fun apply(pair: Pair<GuestInfo, List<SpendingByCategory>>): SpendingSummary = pair.let { (guest, spendingList) ->
            SpendingSummary(guest.currency, guest.isPremium, spendingList)
        }
    }

    /**
     * This is an inner class because apply reads mainScheduler from the enclosing view model.
     */
    private inner class SpendingErrorFallback : Function<Throwable, cs.a_2<Long>> {
        override fun apply(it: Throwable): cs.a_2<Long> {
            a_2.s(it, "Failed to load SummarySpending data")
            // Each error is logged before the 500 ms value is built on the injected mainScheduler.
            return i_2.m0(500, TimeUnit.MILLISECONDS, mainScheduler)
        }
    }
}
