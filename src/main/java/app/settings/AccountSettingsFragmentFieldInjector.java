package app.settings;

import jp.ralralia.network.client.ConfigurationManager;
import jp.ralralia.setting.AccountSettingsFragment;

import app.prefs.BiometricUnlockStore;

import analytics.Analytics;

import app.billing.BillingClientManager;

import app.biometric.BiometricSupport;

import app.config2.SyreRoRepository;

import app.prefs.LockStateStore;

/** Injects dependencies into AccountSettingsFragment. */
public abstract class AccountSettingsFragmentFieldInjector {

  /**
   * Injects the listener into the specified fragment instance.
   *
   * @param instance the target fragment to inject dependencies into
   * @param listener the listener to be injected
   */
  public static void setListener(AccountSettingsFragment instance, SettingsView listener) {
    // Parameter names differ from the fields they fill; each setter writes exactly the field
    // shown, here listener into accountSettingsNavigation.
    instance.accountSettingsNavigation = listener;
  }

  public static void setRepository(AccountSettingsFragment instance, Analytics repository) {
    instance.analytics = repository;
  }

  /**
   * The billing manager goes into billingClientHandler.
   */
  public static void setNavigator(AccountSettingsFragment instance, BillingClientManager navigator) {
    instance.billingClientHandler = navigator;
  }

  public static void setViewModel(AccountSettingsFragment instance, BiometricSupport viewModel) {
    instance.biometricSupport = viewModel;
  }

  public static void setConfiguration(AccountSettingsFragment instance, ConfigurationManager configuration) {
    instance.configurationManager = configuration;
  }

  /**
   * Injects the session store into the fragment.
   *
   * @param fragment          the target fragment
   * @param sessionStore the Gift Trial repository to inject
   */
  public static void setSession(AccountSettingsFragment fragment, SyreRoRepository sessionStore) {
    // The gift trial repository fills featureAccessValidator.
    fragment.featureAccessValidator = sessionStore;
  }

  /**
   * Injects the preferences into the specified instance.
   *
   * @param instance     the target instance to inject dependencies into
   * @param preferences the biometric unlock preferences
   */
  public static void setPreferences(AccountSettingsFragment instance, BiometricUnlockStore preferences) {
    instance.preferences = preferences;
  }

  public static void setTracker(AccountSettingsFragment instance, LockStateStore tracker) {
    // The lock state store fills lockingPolicyDataStore.
    instance.lockingPolicyDataStore = tracker;
  }
}
