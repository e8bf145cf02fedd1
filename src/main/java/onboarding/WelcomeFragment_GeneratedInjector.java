package onboarding;

import jp.ralralia.onboarding.WelcomeFragment;

/** Injects the fields of WelcomeFragment; the app's component implements it. */
public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment instance);
}
