/*
 * Static setters that store a NavigationIntentFactory into the router field and an
 * ActivityTitleHelper into the toolbarController field of a ReviewMatchedExpensesFragment,
 * assigning whatever is passed, null included.
 */
package app.injection.fragment;

import app.config2.NavigationIntentFactory;

import app.ui.helpers.ActivityTitleHelper;

/**
 * Injects dependencies into {@link ReviewMatchedExpensesFragment}.
 */
public abstract class FragmentFieldInjector {

  public static void setPresenter(ReviewMatchedExpensesFragment instance, NavigationIntentFactory presenter) {
    instance.router = presenter;
  }

  public static void setEventBus(ReviewMatchedExpensesFragment instance, ActivityTitleHelper eventBus) {
    instance.toolbarController = eventBus;
  }

}
