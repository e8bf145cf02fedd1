package app.paywall;

import jp.ralralia.paywall.PaywallActivity;

/** Injects the fields of PaywallActivity; the app's component implements it. */
public interface PaywallActivityInjector {
  void inject(PaywallActivity instance);
}
