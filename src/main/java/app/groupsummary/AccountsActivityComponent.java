package app.groupsummary;

import jp.ralralia.ralralia.view.summary.balances.MTSummaryBalancesAccountsActivity;

/** Injects the fields of MTSummaryBalancesAccountsActivity (router, analytics); the app's component implements it. */
public interface AccountsActivityComponent {
    void inject(MTSummaryBalancesAccountsActivity activity);
}
