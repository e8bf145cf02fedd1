package app.onboarding;

import jp.ralralia.onboarding.register.RegisterPasscodeFragment;

/** Injects the fields of the passcode registration screen; the app's component implements it. */
public interface RegisterPhaseListener {
  void onPhaseChanged(RegisterPasscodeFragment fragment);
}
