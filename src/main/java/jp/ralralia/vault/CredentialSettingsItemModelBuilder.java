/*
 * Chainable setters for a credential-settings item row; each returns the builder for the next
 * call.
 */
package jp.ralralia.vault;

import android.view.View;

public interface CredentialSettingsItemModelBuilder {

  CredentialSettingsItemModelBuilder id(CharSequence key);

  CredentialSettingsItemModelBuilder onClicked(View.OnClickListener listener);

  CredentialSettingsItemModelBuilder description(String description);

  CredentialSettingsItemModelBuilder isAvailable(boolean isAvailable);

  CredentialSettingsItemModelBuilder imageId(int imageId);

  CredentialSettingsItemModelBuilder titleId(int titleId);
}
