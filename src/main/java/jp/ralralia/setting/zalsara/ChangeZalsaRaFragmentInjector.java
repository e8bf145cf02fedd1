/*
 * Static setters that copy each injected dependency straight into a package-visible field of
 * ChangeZalsaRaFragment, one setter per field, with no null checks.
 */
package jp.ralralia.setting.zalsara;

import analytics.Analytics;
import zalsara.DateRangeFormatter;
import zalsara.DateSymbols;

public abstract class ChangeZalsaRaFragmentInjector {
  public static void injectTracker(ChangeZalsaRaFragment fragment, Analytics tracker) {
    fragment.analytics = tracker;
  }

  /**
   * The DateRangeFormatter argument is stored in the formatter field.
   */
  public static void injectPreferences(ChangeZalsaRaFragment fragment,
      DateRangeFormatter preferences) {
    fragment.formatter = preferences;
  }

  public static void injectRemoteConfig(ChangeZalsaRaFragment fragment,
      com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
    fragment.remoteConfig = remoteConfig;
  }

  /**
   * The DateSymbols argument is stored in the valueParser field.
   */
  public static void injectRepository(ChangeZalsaRaFragment fragment,
      DateSymbols repository) {
    fragment.valueParser = repository;
  }

  /**
   * The assisted factory is stored as given; nothing here calls it.
   */
  public static void injectViewModelFactory(ChangeZalsaRaFragment fragment,
      ChangeZalsaRaViewModel.AssistedFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
