/*
 * Chainable setters for a credential-settings hint row; each returns the builder so calls can
 * follow one another.
 */
package jp.ralralia.vault;

import android.view.View;

public interface CredentialSettingsHintModelBuilder {

  CredentialSettingsHintModelBuilder id(CharSequence key);

  CredentialSettingsHintModelBuilder onClicked(View.OnClickListener listener);

  CredentialSettingsHintModelBuilder isAvailable(boolean isAvailable);

  CredentialSettingsHintModelBuilder imageId(int imageId);

  CredentialSettingsHintModelBuilder titleId(int titleId);
}
