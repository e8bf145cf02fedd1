/*
 * Static setters, one per dependency, that store values straight into fields of
 * SummaryBalancesTransactionsActivity, so those fields must be visible from this package. Each
 * call overwrites the field, including with null.
 */
package jp.ralralia.ralralia.view.summary.balances;

import app.config.AwsConfig;
import app.config2.SyreRoRepository;
import app.config2.NavigationIntentFactory;

public abstract class SummaryBalancesTransactionsActivityInjector {

    /**
     * Stores the repository in accessValidator; likewise, injectSettings stores its factory in
     * router.
     */
    public static void injectReporter(SummaryBalancesTransactionsActivity activity, SyreRoRepository syreRoRepository) {
        activity.accessValidator = syreRoRepository;
    }

    public static void injectAwsConfig(SummaryBalancesTransactionsActivity activity, AwsConfig awsConfig) {
        activity.awsConfig = awsConfig;
    }

    public static void injectSettings(SummaryBalancesTransactionsActivity activity, NavigationIntentFactory navigationIntentFactory) {
        activity.router = navigationIntentFactory;
    }

    public static void injectViewModelFactory(SummaryBalancesTransactionsActivity activity, SummaryAccountBalancesViewModel.SummaryAccountBalancesViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
