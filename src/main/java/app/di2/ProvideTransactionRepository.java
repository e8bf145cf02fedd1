package app.di2;

import app.account.store.SubscriptionSaver;
import app.paywall.PurchaseValidator;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ProvideTransactionRepository implements E9.b_2 {

    /**
     * Returns the purchase validator GuestUpdateModule builds from the API and the subscription
     * saver, in that order.
     */
    public static PurchaseValidator provide(
            RalraliaApi ralraliaApi,
            SubscriptionSaver subscriptionRepository
    ) {
        return E9.e_2.d(
                GuestUpdateModule.instance.createGuestUpdater(
                        ralraliaApi, subscriptionRepository
                )
        );
    }
}
