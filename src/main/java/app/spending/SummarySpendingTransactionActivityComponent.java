package app.spending;

import jp.ralralia.ralralia.view.summary.spending.MTSummarySpendingTransactionActivity;

/** Injects the fields of MTSummarySpendingTransactionActivity (viewModelFactory, router, workManager, and app.core.BaseActivity's analytics); the app's component implements it. */
public interface SummarySpendingTransactionActivityComponent {
    void inject(MTSummarySpendingTransactionActivity activity);
}
