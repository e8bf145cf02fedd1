/*
 * Supplies the factory for the in-range spending summary view model by passing six repositories
 * (guest queries, items, ranges, events, transactions and accounts) to
 * ViewModelFactoryModule.createSpendingViewModelFactory. The arguments go through positionally in
 * exactly the declared order, so reordering parameters here or in the module must be done
 * together; a null result throws NullPointerException.
 */
package app.di2;

import app.account.store.AccountRepository;
import app.account.store.GuestQueries;
import app.account.store.RealmEventRepository;
import app.account.store.RealmItemRepository;
import app.account.store.RealmRangeRepository;
import app.account.store.TransactionRepository;
import jp.ralralia.ralralia.view.summary.spending.SummarySpendingInRangeViewModel;

public abstract class ProvideSpendingViewModel implements dagger.internal.Factory {

    public static SummarySpendingInRangeViewModel.SpendingViewModelFactory provide(
            GuestQueries domainRepository,
            RealmItemRepository itemRepository,
            RealmRangeRepository rangeRepository,
            RealmEventRepository eventRepository,
            TransactionRepository tagRepository,
            AccountRepository accountRepository
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                ViewModelFactoryModule.INSTANCE.createSpendingViewModelFactory(
                        domainRepository,
                        itemRepository,
                        rangeRepository,
                        eventRepository,
                        tagRepository,
                        accountRepository
                )
        );
    }
}
