/*
 * Chainable setters for a model's id, call-to-action click listener and title text.
 */
package jp.ralralia.vault;

import android.view.View;

public interface TitleCtaModelBuilder {
    TitleCtaModelBuilder setModelId(CharSequence charSequence);

    TitleCtaModelBuilder setOnCtaClicked(View.OnClickListener onClickListener);

    TitleCtaModelBuilder setTitle(String title);
}
