/*
 * Static setters that each assign one dependency straight into a BaseChartFragment field, with no
 * null check, so a null argument is stored as is. The preferences arrive as a dagger.Lazy, so the
 * SharedPreferences instance is obtained only on the first get() and that same instance is
 * returned afterward.
 */
package jp.ralralia.chart;

import analytics.Analytics;
import android.content.SharedPreferences;
import app.auth3.RealmConfigAccessor;
import app.auth3.SecureRealmProvider;
import app.config2.NavigationIntentFactory;
import jp.ralralia.network.client.RalraliaApi;

public abstract class ChartFieldInjection {
    public static void injectAnalytics(BaseChartFragment fragment, Analytics analytics) {
        fragment.analytics = analytics;
    }

    public static void injectApiClient(BaseChartFragment fragment, RalraliaApi apiClient) {
        fragment.apiClient = apiClient;
    }

    public static void injectRealmAccessor(BaseChartFragment fragment, SecureRealmProvider realmAccessor) {
        fragment.realmAccessor = realmAccessor;
    }

    public static void injectRealmConfigAccessor(BaseChartFragment fragment, RealmConfigAccessor realmConfigAccessor) {
        fragment.realmConfigAccessor = realmConfigAccessor;
    }

    public static void injectRouter(BaseChartFragment fragment, NavigationIntentFactory router) {
        fragment.router = router;
    }

    public static void injectPreferences(BaseChartFragment fragment, dagger.Lazy<SharedPreferences> preferences) {
        fragment.preferences = preferences;
    }
}
