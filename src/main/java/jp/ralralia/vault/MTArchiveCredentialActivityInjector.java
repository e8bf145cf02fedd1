/*
 * Static setters that write a RalraliaApi into the activity's api field and a
 * NavigationIntentFactory into its homeNavigator field.
 */
package jp.ralralia.vault;

import app.config2.NavigationIntentFactory;
import jp.ralralia.network.client.RalraliaApi;

public abstract class MTArchiveCredentialActivityInjector {
    public static void injectApi(MTArchiveCredentialActivity instance, RalraliaApi api) {
        instance.api = api;
    }

    public static void injectDispatcher(MTArchiveCredentialActivity instance, NavigationIntentFactory dispatcher) {
        instance.homeNavigator = dispatcher;
    }
}
