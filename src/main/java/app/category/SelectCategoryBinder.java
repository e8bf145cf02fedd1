/*
 * Static setters that inject dependencies into a SelectCategoryFragment by writing its public
 * fields. setAdapter stores the NavigationIntentFactory in router, and setViewModel stores the
 * Analytics in analytics. Neither setter checks for null.
 */
package app.category;

import analytics.Analytics;
import app.config2.NavigationIntentFactory;
import jp.ralralia.category.SelectCategoryFragment;

public abstract class SelectCategoryBinder {
  public static void setAdapter(SelectCategoryFragment paramSelectCategoryFragment, NavigationIntentFactory paramNavigationIntentFactory) {
    paramSelectCategoryFragment.router = paramNavigationIntentFactory;
  }
  
  public static void setViewModel(SelectCategoryFragment paramSelectCategoryFragment, Analytics paramAnalytics) {
    paramSelectCategoryFragment.analytics = paramAnalytics;
  }
}
