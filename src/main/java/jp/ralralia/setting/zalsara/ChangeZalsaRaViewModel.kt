package jp.ralralia.setting.zalsara

import cognito.CognitoDataSource
import app.config.AwsConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.enums.Weekday
import logging.Logger
import m5.P_2
import m5.g_2
import m5.i0_2
import m5.m_2
import zalsara.ChangeZalsaRaBuilder
import sync.SyncSpendingTrigger
import java.time.LocalDate

class ChangeZalsaRaViewModel @AssistedInject constructor(
        @Assisted initialState: ChangeZalsaRaState,
        today: LocalDate,
        awsConfig: AwsConfig,
        syncSpendingTrigger: SyncSpendingTrigger
) : g_2<ChangeZalsaRaState>(initialState) {
    init {
        // This read only triggers the spending sync; it does not change the screen state.
        CognitoDataSource.read(
                awsConfig.region,
                awsConfig.identityPoolId,
                awsConfig.userPoolId,
            )
                .Z(1L)
                .k()
                .n0(G9.f_2.b())
                .I({ (startOfWeek, _, _) ->
                    if (Weekday.fromValue(startOfWeek) == null) {
                        // An unknown start-of-week value is only logged, and the sync below still
                        // runs.
                        Logger.d(IllegalArgumentException("Invalid start of week: $startOfWeek"))
                    }
                    syncSpendingTrigger.execute()
                }, { error ->
                    Logger.e(error, "Failed to read zalsaRa cognito data")
                })
                .r()

        // This read is separate from the one above, so a failure in either leaves the other
        // unaffected.
        CognitoDataSource.read(
                awsConfig.region,
                awsConfig.identityPoolId,
                awsConfig.userPoolId,
            )
            .k()
            .n0(G9.f_2.b())
            .I({ (startOfWeek, endOfMonth, startOfYear) ->
                val state = ChangeZalsaRaBuilder(today, startOfWeek, endOfMonth, startOfYear).build()
                // Every field is taken from the builder's result, so the settings and their
                // derived dates always change together.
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
            .r()
    }

    @jp.ralralia.setting.zalsara.AssistedFactory
    interface AssistedFactory {
        fun create(initialState: ChangeZalsaRaState): ChangeZalsaRaViewModel
    }

    companion object : P_2<ChangeZalsaRaViewModel, ChangeZalsaRaState> {

        override fun create(
                viewModelContext: i0_2,
                state: ChangeZalsaRaState,
        ): ChangeZalsaRaViewModel {
            // Both casts assume the view model is created from a ChangeZalsaRaFragment; any
            // other host throws ClassCastException.
            val fragmentViewModelContext = viewModelContext as m_2
            val fragment = fragmentViewModelContext.g() as ChangeZalsaRaFragment
            fragmentViewModelContext.b()
            return fragment.viewModelFactory.create(state)
        }

        override fun initialState(viewModelContext: i0_2): ChangeZalsaRaState {
            // This state is shown until the second read above succeeds and replaces it.
            return ChangeZalsaRaBuilder().build()
        }
    }
}
