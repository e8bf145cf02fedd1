/*
 * Static setters that write an Analytics into tracker and an ActivityTitleHelper into
 * toolbarController on a MatchedExpensesSettingsFragment, with no null checks.
 */
package app.settings;

import app.ui.helpers.ActivityTitleHelper;

import analytics.Analytics;

public abstract class SetupFieldInjector {

  public static void setRepository(MatchedExpensesSettingsFragment instance, Analytics repository) {
    instance.tracker = repository;
  }

  public static void setEventBus(MatchedExpensesSettingsFragment instance, ActivityTitleHelper eventBus) {
    instance.toolbarController = eventBus;
  }

}
