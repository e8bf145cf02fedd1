/*
 * Builds navigation helpers and the factories that create the summary balances and spending view
 * models. Each factory is an anonymous object that captures, once, the query and access
 * dependencies passed to its builder method. It then combines them with the per-screen state and
 * arguments given to create. Every create call returns a new view model, while one factory's view
 * models all share the same captured dependency instances.
 */
package app.di2

import activity.ActivityHelper
import android.app.Activity
import app.account.store.AccountRepository
import app.account.store.GuestQueries
import app.account.store.RealmEventRepository
import app.account.store.RealmItemRepository
import app.account.store.RealmRangeRepository
import app.account.store.TickerQueries
import app.account.store.TransactionRepository
import app.config2.SyreRoRepository
import expense.ExpenseNavigator
import jp.ralralia.core.legacy.AccountLinkHelper
import jp.ralralia.ralralia.view.summary.positions.SummaryBalancesPositionsState
import jp.ralralia.ralralia.view.summary.positions.SummaryBalancesPositionsViewModel
import jp.ralralia.ralralia.view.summary.spending.SpendingRange
import jp.ralralia.ralralia.view.summary.spending.SummarySpendingInRangeViewModel
import paywall.expenses.ExpensesNavigator

/**
 * Creates ViewModel factories and their dependencies.
 */
internal object ViewModelFactoryModule {

    fun createNavigationHandler(
        activity: Activity,
        navigationController: ExpensesNavigator
    ): ExpenseNavigator {
        // Pairs the ExpensesNavigator with the given activity in a new ExpenseNavigator on each
        // call.
        return ExpenseNavigator(
            navigationController = navigationController,
            activity = activity
        )
    }

    fun createActivityHelper(activity: Activity): AccountLinkHelper {
        // Returns an ActivityHelper built on the given activity, typed as AccountLinkHelper.
        return ActivityHelper(activity)
    }

    fun createBalancesViewModelFactory(
        accountsQuery: AccountRepository,
        positionQuery: TickerQueries,
        accessValidator: SyreRoRepository
    ): SummaryBalancesPositionsViewModel.Factory {
        // This object captures accountsQuery, positionQuery and accessValidator, so every view
        // model it creates shares them.
        return object : SummaryBalancesPositionsViewModel.Factory {
            /**
             * Each call builds a fresh view model tied to its own state and accountId.
             */
            override fun create(
                state: SummaryBalancesPositionsState,
                accountId: Long
            ): SummaryBalancesPositionsViewModel {
                // accountId is passed through unchanged: create(state, 42) yields a model built
                // with accountId 42 and the captured queries.
                return SummaryBalancesPositionsViewModel(
                    initialState = state,
                    accountId = accountId,
                    accountsQuery = accountsQuery,
                    positionQuery = positionQuery,
                    accessValidator = accessValidator
                )
            }
        }
    }

    fun createSpendingViewModelFactory(
        guestQuery: GuestQueries,
        spendingInRangeQuery: RealmItemRepository,
        categorySpendingQuery: RealmRangeRepository,
        categoryQuery: RealmEventRepository,
        transactionsQuery: TransactionRepository,
        accountsQuery: AccountRepository
    ): SummarySpendingInRangeViewModel.SpendingViewModelFactory {
        // Captures all six queries, so callers supply only the initial state and the SpendingRange
        // for each screen.
        return object : SummarySpendingInRangeViewModel.SpendingViewModelFactory {
            override fun create(
                initialState: SummarySpendingInRangeViewModel.SpendingViewModelState,
                args: SpendingRange
            ): SummarySpendingInRangeViewModel {
                // The create parameter args is passed on as spendingRange, and the other inputs
                // come from the captured queries.
                return SummarySpendingInRangeViewModel(
                    initialState = initialState,
                    spendingRange = args,
                    guestQuery = guestQuery,
                    spendingInRangeQuery = spendingInRangeQuery,
                    categorySpendingQuery = categorySpendingQuery,
                    categoryQuery = categoryQuery,
                    transactionsQuery = transactionsQuery,
                    accountsQuery = accountsQuery
                )
            }
        }
    }
}
