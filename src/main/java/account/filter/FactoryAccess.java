/*
 * Static setters that write an Analytics, an AppNavigator and a lazy TabLayout into fields of an
 * AddTransactionToClaimFragment, one field per call.
 */
package account.filter;

import analytics.Analytics;
import com.google.android.material.tabs.TabLayout;
import dagger.Lazy;
import navigation.AppNavigator;

public abstract class FactoryAccess {
    public static void setFactory(AddTransactionToClaimFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void setLoader(AddTransactionToClaimFragment instance, AppNavigator router) {
        instance.navigationController = router;
    }

    public static void setFormatter(AddTransactionToClaimFragment instance, Lazy<TabLayout> profile) {
        instance.tabLayout = profile;
    }
}
