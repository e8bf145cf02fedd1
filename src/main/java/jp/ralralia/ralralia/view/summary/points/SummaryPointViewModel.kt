/*
 * Keeps SummaryPointState's list in step with the repository's Point-group accounts. At
 * construction it subscribes to the repository stream as an RxJava 3 Flowable and maps each
 * AccountEntity list through PointMapper. An IllegalStateException is retried after a delay by
 * RetryOnError, while any other error ends the stream and is logged by ErrorLogger. The
 * subscription lives in disposables until onCleared. The companion factory gets instances from the
 * hosting SummaryPointFragment's viewModelFactory.
 */
package jp.ralralia.ralralia.view.summary.points

import io.reactivex.rxjava3.kotlin.addTo
import androidx.fragment.app.Fragment
import app.account2.AccountEntity
import jp.ralralia.network.client.model.Group
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import timber.log.Timber
import model.ContentModel
import app.account.store.AccountRepository
import java.util.concurrent.TimeUnit

class SummaryPointViewModel(
    initialState: SummaryPointState,
    accountsQuery: AccountRepository
) : BaseMvRxViewModel<SummaryPointState>(initialState) {

    interface ViewModelFactory {
        fun create(state: SummaryPointState): SummaryPointViewModel
    }

    companion object : MavericksViewModelFactory<SummaryPointViewModel, SummaryPointState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: SummaryPointState
        ): SummaryPointViewModel {
            // These casts throw a ClassCastException unless the host is a fragment context whose
            // fragment is a SummaryPointFragment.
            val fragmentContext = viewModelContext as FragmentViewModelContext
            val fragment: Fragment = fragmentContext.fragment
            fragmentContext.activity
            // The factory only receives the state, so its implementation must provide the
            // repository argument.
            return (fragment as SummaryPointFragment)
                .viewModelFactory
                .create(state)
        }
    }

    /**
     * Holds the single repository subscription and is disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    init {
        // Loading starts as soon as the view model exists. LATEST keeps only the newest list if
        // the downstream falls behind.
        RxJavaBridge.toV3Observable(accountsQuery.getAccountsByGroup(Group.Point))
            .toFlowable(BackpressureStrategy.LATEST)
            .map(PointMapper)
            .retryWhen(RetryOnError)
            .subscribe(
                { setState { copy(data = it) } },
                ErrorLogger
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // This stops further state updates and any pending retry timer.
        disposables.dispose()
    }

    object PointMapper : Function<List<AccountEntity>, List<ContentModel>> {

        override fun apply(
            accounts: List<AccountEntity>
        ): List<ContentModel> = accounts.map { ContentModel(
            accountId = it.id,
            accountName = it.displayName,
            accountBalance = it.currentBalance,
            isUpdating = it.owner?.isRunningAny() == true,
            isAuthorizeable = it.owner?.needsAttention() == true
        )}
    }

    object RetryOnError :
        Function<Flowable<Throwable>, Publisher<*>> {

        override fun apply(
            error: Flowable<Throwable>
        ): Publisher<*> = error.flatMap(RetryDelay)

        private object RetryDelay :
            Function<Throwable, Publisher<*>> {

            override fun apply(
                it: Throwable
            ): Publisher<*> = when (it) {
                is IllegalStateException -> {
                    // Retry after 3 seconds; any other error ends the retries
                    Flowable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                }
                else -> Flowable.error<Any>(it)
            }
        }
    }

    object ErrorLogger : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            // This is reached only once retries stop, and the state then keeps its last list.
            Timber.e(e, "Failed to get Point accounts.")
        }
    }
}
