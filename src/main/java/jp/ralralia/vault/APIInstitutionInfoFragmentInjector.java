/*
 * Static setters that each write one supplied dependency into a field of an
 * APIInstitutionInfoFragment; the method names differ from the fields they fill.
 */
package jp.ralralia.vault;

import app.config.DataAvailabilityLoader;
import app.config2.NavigationIntentFactory;
import app.security.ForegroundTracking;
import customtabs.CustomTabLauncher;

import dagger.Lazy;

public abstract class APIInstitutionInfoFragmentInjector {
    public static void injectConfigStore(APIInstitutionInfoFragment instance, CustomTabLauncher.Factory browserTab) {
        instance.browserTab = browserTab;
    }

    public static void injectNavigator(APIInstitutionInfoFragment instance, DataAvailabilityLoader navigator) {
        instance.dataAvailabilityLoader = navigator;
    }

    /**
     * The Lazy is kept unresolved, so ForegroundTracking is obtained only on its first get() call.
     */
    public static void injectAnalytics(APIInstitutionInfoFragment instance, Lazy<ForegroundTracking> analytics) {
        instance.foregroundTracking = analytics;
    }

    public static void injectDispatcher(APIInstitutionInfoFragment instance, NavigationIntentFactory dispatcher) {
        instance.router = dispatcher;
    }
}
