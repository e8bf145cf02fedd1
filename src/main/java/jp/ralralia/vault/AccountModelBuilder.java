/*
 * Chained setters for an account row's texts, currency code, click listener and key, each
 * returning the builder.
 */
package jp.ralralia.vault;

import android.view.View;

public interface AccountModelBuilder {
    AccountModelBuilder title(String title);
    AccountModelBuilder subtitle(String subtitle);
    AccountModelBuilder currency(String currencyCode);
    AccountModelBuilder onClicked(View.OnClickListener onClicked);
    AccountModelBuilder id(CharSequence key);
}
