/*
 * Supplies the factory for the summary balances and positions view model: provide hands the
 * account repository, the ticker queries and the SyreRoRepository, in that order, to
 * ViewModelFactoryModule.createBalancesViewModelFactory and returns the result, failing with a
 * NullPointerException if that result is null.
 */
package app.di2;

import app.account.store.AccountRepository;
import app.account.store.TickerQueries;
import app.config2.SyreRoRepository;
import jp.ralralia.ralralia.view.summary.positions.SummaryBalancesPositionsViewModel;

public abstract class ProvideBalancesViewModel implements dagger.internal.Factory {

    public static SummaryBalancesPositionsViewModel.Factory provide(
            AccountRepository accountRepository,
            TickerQueries chartQueries,
            SyreRoRepository uiRepository
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                ViewModelFactoryModule.INSTANCE.createBalancesViewModelFactory(
                        accountRepository, chartQueries, uiRepository
                )
        );
    }
}
