/*
 * Keeps the period-settings screen state in step with the three period settings that AwsConfig
 * exposes. Two separate subscriptions combine the same three streams. One checks the start-of-week
 * value and fires the spending sync trigger. The other rebuilds the week, month and year date
 * ranges from the injected today and copies them into state. Both subscriptions are disposed when
 * the view model is cleared, and the companion gets instances through the hosting fragment's
 * factory.
 */
package jp.ralralia.setting.zalsara

import app.config.AwsConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.enums.Weekday
import logging.Logger
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Flowable
import zalsara.ChangeZalsaRaBuilder
import sync.SyncSpendingTrigger
import java.time.LocalDate

class ChangeZalsaRaViewModel @AssistedInject constructor(
        @Assisted initialState: ChangeZalsaRaState,
        today: LocalDate,
        awsConfig: AwsConfig,
        syncSpendingTrigger: SyncSpendingTrigger
) : BaseMvRxViewModel<ChangeZalsaRaState>(initialState) {
    init {
        // combineLatest emits nothing until each of the three sources has emitted once.
        // distinctUntilChanged then drops a Triple equal to the previous one, so a repeated value
        // neither logs nor triggers a sync.
        zalsaRaSettings(awsConfig)
                .distinctUntilChanged()
                .to(RxJavaBridge.toV2Flowable())
                .subscribe({ (startOfWeek, _, _) ->
                    if (Weekday.parse(startOfWeek) == null) {
                        // An unparseable start of week is only logged, and the sync trigger below
                        // still runs for it.
                        Logger.d(IllegalArgumentException("Invalid start of week: $startOfWeek"))
                    }
                    syncSpendingTrigger.execute()
                }, { error ->
                    Logger.e(error, "Failed to read zalsaRa cognito data")
                })
                .disposeOnClear()

        zalsaRaSettings(awsConfig)
            .distinctUntilChanged()
            .to(RxJavaBridge.toV2Flowable())
            .subscribe({ (startOfWeek, endOfMonth, startOfYear) ->
                val state = ChangeZalsaRaBuilder(today, startOfWeek, endOfMonth, startOfYear).build()
                // Every field of the state is replaced from the builder's result, which is
                // computed from the injected today and the latest three settings.
                setState { copy(
                    startOfWeek = state.startOfWeek,
                    endOfMonth = state.endOfMonth,
                    startOfYear = state.startOfYear,
                    startDateOfThisWeek = state.startDateOfThisWeek,
                    endDateOfThisWeek = state.endDateOfThisWeek,
                    startDateOfThisMonth = state.startDateOfThisMonth,
                    endDateOfThisMonth = state.endDateOfThisMonth,
                    startDateOfThisYear = state.startDateOfThisYear,
                    endDateOfThisYear = state.endDateOfThisYear,
                ) }
            }, { error ->
                Logger.e(error, "Failed to update ViewModel State")
            })
            .disposeOnClear()
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(initialState: ChangeZalsaRaState): ChangeZalsaRaViewModel
    }

    companion object : MavericksViewModelFactory<ChangeZalsaRaViewModel, ChangeZalsaRaState> {

        override fun create(
                viewModelContext: ViewModelContext,
                state: ChangeZalsaRaState,
        ): ChangeZalsaRaViewModel {
            // Both casts assume the view model is created from a ChangeZalsaRaFragment; any
            // other host throws ClassCastException.
            val fragmentViewModelContext = viewModelContext as FragmentViewModelContext
            val fragment = fragmentViewModelContext.fragment as ChangeZalsaRaFragment
            // Only the state supplied by Mavericks is passed here; the constructor's other
            // parameters are not @Assisted, so Dagger provides them.
            return fragment.viewModelFactory.create(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): ChangeZalsaRaState {
            // The builder is called here without today or any settings. The second subscription in
            // init replaces every field once all three settings have emitted.
            return ChangeZalsaRaBuilder().build()
        }
    }
}

/** The period settings as the guest's Cognito dataset holds them: start of week, end of month, start of year. */
private fun zalsaRaSettings(awsConfig: AwsConfig): Flowable<Triple<String, Int, Int>> = Flowable.combineLatest(
    awsConfig.getZalsaRaStartOfWeek(), awsConfig.getZalsaRaEndOfMonth(), awsConfig.getZalsaRaStartOfYear(),
) { week, month, year -> Triple(week, month, year) }
