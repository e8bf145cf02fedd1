package app.paywall;

import jp.ralralia.paywall.PaywallFeaturesFragment;

/** Injects PaywallFeaturesFragment (it has no injected fields); the app's component implements it. */
public interface PaywallFeaturesInjector {
  void inject(PaywallFeaturesFragment instance);
}
