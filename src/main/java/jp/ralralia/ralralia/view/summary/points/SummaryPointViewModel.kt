package jp.ralralia.ralralia.view.summary.points

import Ka.a
import androidx.fragment.app.Fragment
import app.account2.AccountEntity
import jp.ralralia.network.client.model.Group
import m5.P_2
import m5.g_2
import m5.i0_2
import m5.m_2
import model.ContentModel
import app.account.store.AccountRepository
import java.util.concurrent.TimeUnit

class SummaryPointViewModel(
    initialState: SummaryPointState,
    accountsQuery: AccountRepository
) : g_2<SummaryPointState>(initialState) {

    interface ViewModelFactory {
        fun create(state: SummaryPointState): SummaryPointViewModel
    }

    companion object : P_2<SummaryPointViewModel, SummaryPointState> {

        override fun create(
            viewModelContext: i0_2,
            state: SummaryPointState
        ): SummaryPointViewModel {
            // Only builds from a fragment context whose fragment is a SummaryPointFragment; any
            // other context or fragment fails the cast.
            val fragmentContext = viewModelContext as m_2
            val fragment: Fragment = fragmentContext.g()
            fragmentContext.b()
            return (fragment as SummaryPointFragment)
                .viewModelFactory
                .create(state)
        }
    }

    private val disposables = ta.a_2()

    init {
        // Loads once at construction; every emission replaces data wholesale.
        accountsQuery
            .getAccountsByGroup(Group.Point)
            .L(PointMapper)
            .Y(RetryOnError)
            .d0(
                { j { copy(data = it) } },
                ErrorLogger
            )
            .a(disposables)
    }

    override fun g() {
        super.g()
        disposables.e()
    }

    object PointMapper : va.i_2<List<AccountEntity>, List<ContentModel>> {

        override fun apply(
            accounts: List<AccountEntity>
        ): List<ContentModel> = accounts.map { ContentModel(
            accountId = it.id,
            accountName = it.displayName,
            accountBalance = it.currentBalance,
            isUpdating = it.owner?.isRunningAny == true,
            isAuthorizeable = it.owner?.needsAttention == true
        )}
    }

    object RetryOnError :
        va.i_2<sa.i_2<Throwable>, Qf.a_2<*>> {

        /**
         * Each upstream error is routed through RetryDelay, which decides whether to resubscribe.
         */
        override fun apply(
            error: sa.i_2<Throwable>
        ): Qf.a_2<*> = error.y(RetryDelay)

        private object RetryDelay :
            va.i_2<Throwable, Qf.a_2<*>> {

            override fun apply(
                it: Throwable
            ): Qf.a_2<*> = when (it) {
                is IllegalStateException -> {
                    // Retry after 3 seconds; any other error ends the retries
                    sa.i_2.l0(3, TimeUnit.SECONDS).N(ra.b_2.c())
                }
                else -> sa.i_2.u<Any>(it)
            }
        }
    }

    object ErrorLogger : va.f_2<Throwable> {

        /**
         * Errors never touch state, so the last loaded data stays shown.
         */
        override fun accept(e: Throwable) {
            Zf.a_2.a.e(e, "Failed to get Point accounts.")
        }
    }
}
