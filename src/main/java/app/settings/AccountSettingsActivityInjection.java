package app.settings;

import androidx.annotation.NonNull;

import jp.ralralia.setting.AccountSettingsActivity;

import analytics.Analytics;

/** Dependency injector for AccountSettingsActivity. */
public abstract class AccountSettingsActivityInjection {

  /**
   * Injects the analytics dependency into the specified activity.
   *
   * @param activity   the target activity
   * @param dependency the analytics implementation to inject
   */
  public static void setDependency(AccountSettingsActivity activity, @NonNull Analytics dependency) {
    // Assigns directly and replaces any earlier analytics; the field must be visible from this
    // package.
    activity.analytics = dependency;
  }
}
