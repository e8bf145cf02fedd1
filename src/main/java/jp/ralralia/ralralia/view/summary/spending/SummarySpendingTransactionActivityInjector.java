/*
 * Fills MTSummarySpendingTransactionActivity's router, viewModelFactory and workManager fields
 * from the supplied values, one static setter per field.
 */
package jp.ralralia.ralralia.view.summary.spending;

import app.config2.NavigationIntentFactory;

public abstract class SummarySpendingTransactionActivityInjector {
  public static void injectPresenter(MTSummarySpendingTransactionActivity instance,
      NavigationIntentFactory presenter) {
    instance.router = presenter;
  }

  public static void injectViewModelFactory(MTSummarySpendingTransactionActivity instance,
      SummarySpendingInRangeViewModel.SpendingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCallbacks(MTSummarySpendingTransactionActivity instance,
      dagger.Lazy<androidx.work.WorkManager> callbacks) {
    // Stores the dagger.Lazy itself, so no WorkManager is obtained here; it is obtained on the
    // activity's first get call.
    instance.workManager = callbacks;
  }
}
