package pendingtransaction;

import jp.ralralia.ralralia.view.summary.accountBalances.MTAccountBalancesActivity;

/** Injects the fields of MTAccountBalancesActivity (ralraliaApi, and the legacy BaseActivity's); the app's component implements it. */
public interface AccountBalancesComponent {
    void inject(MTAccountBalancesActivity activity);
}
