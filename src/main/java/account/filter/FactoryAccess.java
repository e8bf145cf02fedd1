package account.filter;

import analytics.Analytics;
import di.DependencyProvider;
import navigation.AppNavigator;

/**
 * Setter names differ from the fields they write: setFactory sets analytics, setLoader
 * navigationController, setFormatter tabLayout.
 */
public abstract class FactoryAccess {
    public static void setFactory(AddTransactionToClaimFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void setLoader(AddTransactionToClaimFragment instance, AppNavigator router) {
        instance.navigationController = router;
    }

    public static void setFormatter(AddTransactionToClaimFragment instance, DependencyProvider profile) {
        instance.tabLayout = profile;
    }
}
