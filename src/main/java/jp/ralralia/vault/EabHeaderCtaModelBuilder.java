/*
 * Chainable setters for a model's id, button click listener and text; EabHeaderCtaModel implements
 * them.
 */
package jp.ralralia.vault;

import android.view.View;

public interface EabHeaderCtaModelBuilder {
    EabHeaderCtaModelBuilder setModelId(CharSequence charSequence);

    EabHeaderCtaModelBuilder setOnButtonClicked(View.OnClickListener onClickListener);

    EabHeaderCtaModelBuilder setText(String text);
}
