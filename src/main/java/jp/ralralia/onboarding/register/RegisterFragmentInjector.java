/*
 * Static setters that write dependencies straight into the fields of a RegisterPasscodeFragment.
 * Each method assigns one value and nothing else, so the fields must be reachable from this
 * package.
 */
package jp.ralralia.onboarding.register;

import app.lifecycle.AppBarHost;
import app.lifecycle.PendingActions;
import app.security.LogoutHandler;

import analytics.Analytics;
import app.biometric.BiometricSupport;
import app.home.HomeNavigation.HomeNavigationController;

import android.content.SharedPreferences;

/**
 * Never instantiated; it only holds the static setters, each called with an instance that has
 * already been created.
 */
abstract public class RegisterFragmentInjector {

  static public void injectAnalytics(RegisterPasscodeFragment instance, Analytics analytics) {
    // Plain field assignment: it does no null check and overwrites any value set before.
    instance.analytics = analytics;
  }

  static public void injectAuthorizedSession(RegisterPasscodeFragment instance, LogoutHandler authorizedSession) {
    // The parameter name differs from its LogoutHandler type, but the target field uses the same
    // name.
    instance.authorizedSession = authorizedSession;
  }

  static public void injectBackPressedManager(RegisterPasscodeFragment instance, PendingActions backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }

  static public void injectBiometricSupport(RegisterPasscodeFragment instance, BiometricSupport biometricSupport) {
    instance.biometricSupport = biometricSupport;
  }

  static public void injectHomeNavigationController(RegisterPasscodeFragment instance, HomeNavigationController homeNavigationController) {
    instance.homeNavigationController = homeNavigationController;
  }

  static public void injectOnboardingNavController(RegisterPasscodeFragment instance, AppBarHost onboardingNavController) {
    instance.onboardingNavController = onboardingNavController;
  }

  static public void injectSharedPreferences(RegisterPasscodeFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  static public void injectViewModelFactory(RegisterPasscodeFragment instance, RegisterPasscodeViewModel.Factory viewModelFactory) {
    // The factory is only stored here; it is not invoked.
    instance.viewModelFactory = viewModelFactory;
  }
}
