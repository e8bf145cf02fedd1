package app.groupsummary;

import jp.ralralia.ralralia.view.summary.balances.SummaryBalancesTransactionsActivity;

/** Injects the fields of SummaryBalancesTransactionsActivity (viewModelFactory, accessValidator, awsConfig, router, and the legacy BaseActivity's); the app's component implements it. */
public interface TransactionsFragmentComponent {
    void inject(SummaryBalancesTransactionsActivity activity);
}
