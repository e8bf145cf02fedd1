package ui.accounts;

import jp.ralralia.ralralia.view.summary.positions.SummaryBalancesPositionsActivity;

/** Injects the fields of SummaryBalancesPositionsActivity (view model factory, remote config, analytics, router); the app's component implements it. */
public interface SummaryBalancesPositionsActivityComponent {
    void inject(SummaryBalancesPositionsActivity activity);
}
