package jp.ralralia.vault;

import android.view.View;

/**
 * Setters of the credential refresh row (CredentialSettingsRefreshItemModel), each returning the
 * builder for chaining.
 */
public interface CredentialSettingsRefreshItemModelBuilder {
    CredentialSettingsRefreshItemModelBuilder key(CharSequence key);

    CredentialSettingsRefreshItemModelBuilder isEnabled(boolean isEnabled);

    CredentialSettingsRefreshItemModelBuilder title(String title);

    CredentialSettingsRefreshItemModelBuilder institutionType(String institutionType);

    CredentialSettingsRefreshItemModelBuilder onClicked(View.OnClickListener onClicked);
}
