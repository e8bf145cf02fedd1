/*
 * Assigns MTSummarySpendingRangeActivity's router and viewModelFactory fields from the supplied
 * values, one static setter per field, with no checks.
 */
package jp.ralralia.ralralia.view.summary.spending;

import app.config2.NavigationIntentFactory;

public abstract class SummarySpendingRangeActivityInjector {
  public static void injectPresenter(MTSummarySpendingRangeActivity instance,
      NavigationIntentFactory presenter) {
    instance.router = presenter;
  }

  public static void injectViewModelFactory(MTSummarySpendingRangeActivity instance,
      SummarySpendingInRangeViewModel.SpendingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
