package app.onboarding;

import jp.ralralia.onboarding.register.RegisterPasscodeDialogFragment;

/** Injects the fields of the biometric-unlock dialog; the app's component implements it. */
public interface RegisterStepListener {
  void onRegisterStep(RegisterPasscodeDialogFragment fragment);
}
