package app.settings;

import androidx.annotation.NonNull;

/** Dependency injector for the settings setup screen. */
public interface SetupInjector {

  /** Performs field-based dependency injection. */
  void injectSetup(@NonNull MatchedExpensesSettingsFragment fragment);
}
