package onboarding;

import jp.ralralia.onboarding.LoginFragment;

/** Injects the fields of LoginFragment; the app's component implements it. */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment instance);
}
