/*
 * Static helpers that each write one supplied object to the same-named field of an
 * MTInputCredentialActivity: the network API client, SharedPreferences, a navigation factory, a
 * privacy-policy URL provider and a lazy work manager. Each assignment is independent and
 * unchecked.
 */
package jp.ralralia.vault;

import android.content.SharedPreferences;

import app.config2.NavigationIntentFactory;

import app.config2.PrivacyPolicyUrl;

import jp.ralralia.network.client.RalraliaApi;

public abstract class MTInputCredentialActivityFieldInjector
{
  public static void injectApi(MTInputCredentialActivity activity, RalraliaApi api) {
    activity.api = api;
  }

  public static void injectPreferences(MTInputCredentialActivity activity, SharedPreferences preferences) {
    activity.preferences = preferences;
  }

  public static void injectRouter(MTInputCredentialActivity activity, NavigationIntentFactory router) {
    activity.router = router;
  }

  /**
   * The tosProvider field is set from a PrivacyPolicyUrl value.
   */
  public static void injectTosProvider(MTInputCredentialActivity activity, PrivacyPolicyUrl tosProvider) {
    activity.tosProvider = tosProvider;
  }

  /**
   * The raw dagger.Lazy is stored as given, so its element type is not checked at compile time
   * here.
   */
  public static void injectWorkManager(MTInputCredentialActivity activity, dagger.Lazy workManager) {
    activity.workManager = workManager;
  }
}
