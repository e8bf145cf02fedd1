/*
 * Static helpers that each write one supplied object into the same-named field of a
 * CredentialSettingsFragment: analytics, a custom-tab launcher factory, a data-availability
 * loader, a lazy foreground tracker, Firebase Remote Config and a navigation factory. Each method
 * touches exactly one field, so they can run in any order, and none checks its argument for null.
 * The fields must be visible from this package for the assignments to compile.
 */
package jp.ralralia.vault;

import analytics.Analytics;

import app.config.DataAvailabilityLoader;

import app.config2.NavigationIntentFactory;

import customtabs.CustomTabLauncher;

import app.security.ForegroundTracking;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.Lazy;

public abstract class CredentialSettingsFragmentFieldInjector
{
  public static void injectAnalytics(CredentialSettingsFragment fragment, Analytics analytics) {
    fragment.analytics = analytics;
  }

  public static void injectBrowserTab(CredentialSettingsFragment fragment,
      CustomTabLauncher.Factory browserTab) {
    // The fragment receives the factory itself, not a launcher built from it.
    fragment.browserTab = browserTab;
  }

  public static void injectDataAvailabilityLoader(CredentialSettingsFragment fragment, DataAvailabilityLoader dataAvailabilityLoader) {
    fragment.dataAvailabilityLoader = dataAvailabilityLoader;
  }

  /**
   * The Lazy itself is stored; nothing is obtained from it here.
   */
  public static void injectForegroundTracking(CredentialSettingsFragment fragment, Lazy<ForegroundTracking> foregroundTracking) {
    fragment.foregroundTracking = foregroundTracking;
  }

  public static void injectRemoteConfig(CredentialSettingsFragment fragment, FirebaseRemoteConfig remoteConfig) {
    // The FirebaseRemoteConfig instance is stored as passed; nothing is fetched or activated here.
    fragment.remoteConfig = remoteConfig;
  }

  public static void injectRouter(CredentialSettingsFragment fragment, NavigationIntentFactory router) {
    fragment.router = router;
  }
}
