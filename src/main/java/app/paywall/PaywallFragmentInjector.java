package app.paywall;

import jp.ralralia.paywall.PaywallFragment;

/** Injects the fields of PaywallFragment; the app's component implements it. */
public interface PaywallFragmentInjector {
  void inject(PaywallFragment instance);
}
