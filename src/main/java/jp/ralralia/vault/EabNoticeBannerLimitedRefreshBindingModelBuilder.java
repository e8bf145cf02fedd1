/*
 * Chained setters for the limited-refresh banner model: id, description text and link listener,
 * each returning the builder.
 */
package jp.ralralia.vault;

import android.view.View;

public interface EabNoticeBannerLimitedRefreshBindingModelBuilder {
  EabNoticeBannerLimitedRefreshBindingModelBuilder id(CharSequence id);

  EabNoticeBannerLimitedRefreshBindingModelBuilder description(String description);

  EabNoticeBannerLimitedRefreshBindingModelBuilder onLinkClicked(
      View.OnClickListener onLinkClicked);
}
