/*
 * Static setters writing an AwsConfig and a NavigationIntentFactory into fields of a
 * TransactionListFragment.
 */
package account.filter;

import app.config.AwsConfig;
import app.config2.NavigationIntentFactory;

public abstract class SettingsAccess {
    public static void setDelegate(TransactionListFragment instance, AwsConfig config) {
        instance.awsConfig = config;
    }

    public static void setRenderer(TransactionListFragment instance, NavigationIntentFactory gate) {
        instance.navigator = gate;
    }
}
