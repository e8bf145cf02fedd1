package syreRo;

import jp.ralralia.paywall.syrero.SyreRoInterstitialFragment;

/** Injects the fields of SyreRoInterstitialFragment; the app's component implements it. */
public interface SyreRoInterstitialComponent {
  void injectSyreRoInterstitialFragment(SyreRoInterstitialFragment instance);
}
