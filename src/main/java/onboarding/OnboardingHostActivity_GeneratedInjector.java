package onboarding;

import jp.ralralia.onboarding.OnboardingHostActivity;

/** Injects the fields of OnboardingHostActivity; the app's component implements it. */
public interface OnboardingHostActivity_GeneratedInjector {
  void injectOnboardingHostActivity(OnboardingHostActivity instance);
}
