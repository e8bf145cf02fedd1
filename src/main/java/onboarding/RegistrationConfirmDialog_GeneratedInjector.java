package onboarding;

import jp.ralralia.onboarding.RegistrationConfirmDialog;

/** Injects the fields of RegistrationConfirmDialog; the app's component implements it. */
public interface RegistrationConfirmDialog_GeneratedInjector {
  void injectRegistrationConfirmDialog(RegistrationConfirmDialog instance);
}
