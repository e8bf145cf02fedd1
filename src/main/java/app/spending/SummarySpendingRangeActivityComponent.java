package app.spending;

import jp.ralralia.ralralia.view.summary.spending.MTSummarySpendingRangeActivity;

/** Injects the fields of MTSummarySpendingRangeActivity (viewModelFactory, router, and app.core.BaseActivity's analytics); the app's component implements it. */
public interface SummarySpendingRangeActivityComponent {
    void inject(MTSummarySpendingRangeActivity activity);
}
