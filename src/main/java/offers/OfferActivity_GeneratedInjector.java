package offers;

import jp.ralralia.offers.OfferActivity;

/** Injects the fields of OfferActivity; the app's component implements it. */
public interface OfferActivity_GeneratedInjector {
  void injectOfferActivity(OfferActivity instance);
}
