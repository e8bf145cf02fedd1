/*
 * Chainable setters for an institution-list item row; each returns the builder so calls can follow
 * one another.
 */
package jp.ralralia.vault;

import android.view.View;

public interface InstitutionListItemModelBuilder {

  InstitutionListItemModelBuilder id(CharSequence key);

  InstitutionListItemModelBuilder onClicked(View.OnClickListener listener);

  InstitutionListItemModelBuilder title(String title);

  InstitutionListItemModelBuilder isEnabled(boolean isEnabled);

  InstitutionListItemModelBuilder institutionType(String institutionType);
}
