package onboarding;

import jp.ralralia.onboarding.OnboardingActivity;

/** Injects the fields of OnboardingActivity; the app's component implements it. */
public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity instance);
}
