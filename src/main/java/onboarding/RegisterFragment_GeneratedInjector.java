package onboarding;

import jp.ralralia.onboarding.RegisterFragment;

/** Injects the fields of RegisterFragment; the app's component implements it. */
public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment instance);
}
