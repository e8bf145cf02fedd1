package syreRo;

import jp.ralralia.paywall.syrero.EndOfSyreRoInterstitialFragment;

/** Injects the fields of EndOfSyreRoInterstitialFragment; the app's component implements it. */
public interface EndOfSyreRoInterstitialComponent {
  void injectEndOfSyreRoInterstitialFragment(EndOfSyreRoInterstitialFragment instance);
}
