/*
 * Static setters, each writing one supplied dependency into a field of an
 * APIInstitutionGuidanceFragment; the method names do not match the fields they fill.
 */
package jp.ralralia.vault;

import app.config.DataAvailabilityLoader;
import app.config2.NavigationIntentFactory;
import app.config2.PrivacyPolicyUrl;
import app.security.ForegroundTracking;
import customtabs.CustomTabLauncher;

import dagger.Lazy;

public abstract class APIInstitutionGuidanceFragmentInjector {
    /**
     * Fills browserTab, not a field named after the method.
     */
    public static void injectConfigStore(APIInstitutionGuidanceFragment instance, CustomTabLauncher.Factory browserTab) {
        instance.browserTab = browserTab;
    }

    public static void injectNavigator(APIInstitutionGuidanceFragment instance, DataAvailabilityLoader navigator) {
        instance.dataAvailabilityLoader = navigator;
    }

    /**
     * The Lazy is stored as is, so ForegroundTracking is resolved only on the first get() call.
     */
    public static void injectAnalytics(APIInstitutionGuidanceFragment instance, Lazy<ForegroundTracking> analytics) {
        instance.foregroundTracking = analytics;
    }

    public static void injectDispatcher(APIInstitutionGuidanceFragment instance, NavigationIntentFactory dispatcher) {
        instance.router = dispatcher;
    }

    /**
     * Fills tosProvider with the PrivacyPolicyUrl value.
     */
    public static void injectSettings(APIInstitutionGuidanceFragment instance, PrivacyPolicyUrl settings) {
        instance.tosProvider = settings;
    }
}
