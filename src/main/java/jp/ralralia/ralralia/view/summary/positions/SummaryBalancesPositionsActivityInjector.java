/*
 * Static setters that each write one dependency into a field of SummaryBalancesPositionsActivity,
 * overwriting what was there.
 */
package jp.ralralia.ralralia.view.summary.positions;

import analytics.Analytics;
import app.config2.NavigationIntentFactory;

public abstract class SummaryBalancesPositionsActivityInjector {

    /**
     * The analytics instance goes to analytics3.
     */
    public static void injectReporter(SummaryBalancesPositionsActivity activity, Analytics analytics) {
        activity.analytics3 = analytics;
    }

    /**
     * Stores the Firebase Remote Config instance as given.
     */
    public static void injectRemoteConfig(SummaryBalancesPositionsActivity activity, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        activity.remoteConfig = remoteConfig;
    }

    /**
     * Stores the navigation intent factory in router.
     */
    public static void injectPreferences(SummaryBalancesPositionsActivity activity, NavigationIntentFactory router) {
        activity.router = router;
    }

    public static void injectViewModelFactory(SummaryBalancesPositionsActivity activity, SummaryBalancesPositionsViewModel.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
