/*
 * Supplies a PurchaseValidator from GuestUpdateModule.createGuestUpdater, built from the API
 * client and the SubscriptionSaver in that order; a null result from the module throws
 * NullPointerException.
 */
package app.di2;

import app.account.store.SubscriptionSaver;
import app.paywall.PurchaseValidator;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ProvideTransactionRepository implements dagger.internal.Factory {

    public static PurchaseValidator provide(
            RalraliaApi ralraliaApi,
            SubscriptionSaver subscriptionRepository
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                GuestUpdateModule.INSTANCE.createGuestUpdater(
                        ralraliaApi, subscriptionRepository
                )
        );
    }
}
