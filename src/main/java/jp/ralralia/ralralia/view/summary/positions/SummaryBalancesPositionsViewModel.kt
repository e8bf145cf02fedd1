/*
 * Loads one account's balances and positions and keeps them in screen state. Three reactive
 * sources (the account record, its positions and an availability flag) are merged into one
 * AccountPositions value, which replaces the state's data on every emission. An
 * IllegalStateException anywhere in the chain leads to a resubscription after a delay. Any other
 * error is logged and ends the stream. The single subscription lives in a CompositeDisposable that
 * is cleared when the view model is cleared.
 */
package jp.ralralia.ralralia.view.summary.positions

import app.account.store.AccountRepository
import app.account.store.TickerQueries
import app.config2.SyreRoRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.rx2.asFlowable
import ui.accounts.AccountPositions
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import org.reactivestreams.Publisher
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SummaryBalancesPositionsViewModel @AssistedInject constructor(
    @Assisted initialState: SummaryBalancesPositionsState,
    @Assisted accountId: Long,
    accountsQuery: AccountRepository,
    positionQuery: TickerQueries,
    accessValidator: SyreRoRepository
) : MavericksViewModel<SummaryBalancesPositionsState>(initialState) {

    /**
     * Holds the one subscription made in init, so that onCleared can stop updates to a view model
     * that is gone.
     */
    private val disposables = CompositeDisposable()

    init {
        // combineLatest waits until each of the three sources has emitted once, then emits a new
        // triple whenever any of them changes, reusing the latest values of the other two.
        Flowables.combineLatest(
            accountsQuery.getAccountById(accountId).toFlowable(BackpressureStrategy.LATEST),
            Flowable.fromPublisher(positionQuery.findByAccount(accountId)),
            accessValidator.availabilityFlow().asFlowable()
        )
            .map { (account, positions, showPositions) ->
                AccountPositions(account, positions, showPositions)
            }
            .retryWhen(ErrorRetryMapper())
            .subscribe({ positions ->
                setState { copy(data = positions) }
            }, LoadErrorLogger(accountId)).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here also stops any pending retry timer, since that timer runs inside the same
        // subscription.
        disposables.clear()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            state: SummaryBalancesPositionsState,
            accountId: Long
        ): SummaryBalancesPositionsViewModel
    }

    companion object :
        MavericksViewModelFactory<SummaryBalancesPositionsViewModel, SummaryBalancesPositionsState> {
        /**
         * Mavericks calls this instead of the constructor. The activity's injected assisted
         * factory supplies the repositories, and this method adds the state and account id.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: SummaryBalancesPositionsState
        ): SummaryBalancesPositionsViewModel {
            val activity = viewModelContext.activity as? SummaryBalancesPositionsActivity
                ?: throw IllegalArgumentException("$viewModelContext.activity")
            // If the intent has no EXTRA_ACCOUNT_ID, getLongExtra returns 0L, so the queries run
            // for account id 0.
            return activity.viewModelFactory.create(
                state,
                activity.intent.getLongExtra("EXTRA_ACCOUNT_ID", 0L)
            )
        }
    }

    private class LoadErrorLogger(private val accountId: Long) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Timber.e(e, "Failed to load positions in $accountId")
        }
    }

    private class ErrorRetryMapper :
        Function<Flowable<Throwable>, Publisher<*>> {
        /**
         * Each error that reaches retryWhen is mapped to an inner publisher. If that publisher
         * emits, the whole combined chain is resubscribed. If it errors, the error goes on to
         * LoadErrorLogger.
         */
        override fun apply(error: Flowable<Throwable>): Publisher<*> =
            error.flatMap(RetryDelayMapper())
    }

    // Retries after a 3 second delay on IllegalStateException, otherwise passes the error on
    private class RetryDelayMapper : Function<Throwable, Publisher<*>> {
        /**
         * Flowable.timer emits a single item after 3 seconds, which triggers one resubscription. A
         * new IllegalStateException starts another 3-second wait, with no limit on the number of
         * attempts.
         */
        override fun apply(it: Throwable): Publisher<*> {
            return when (it) {
                is IllegalStateException ->
                    Flowable.timer(3, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                else -> Flowable.error<Any>(it)
            }
        }
    }
}
