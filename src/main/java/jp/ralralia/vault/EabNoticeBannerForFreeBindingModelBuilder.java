package jp.ralralia.vault;

import android.view.View;

/**
 * Setters of the upgrade notice above the refresh interval (EabNoticeBannerForFreeBindingModel_),
 * each returning the builder for chaining.
 */
public interface EabNoticeBannerForFreeBindingModelBuilder {
  EabNoticeBannerForFreeBindingModelBuilder id(CharSequence id);

  EabNoticeBannerForFreeBindingModelBuilder title(String title);

  EabNoticeBannerForFreeBindingModelBuilder onCtaClicked(View.OnClickListener onCtaClicked);
}
