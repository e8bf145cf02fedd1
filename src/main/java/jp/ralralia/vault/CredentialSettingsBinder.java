package jp.ralralia.vault;

public abstract class CredentialSettingsBinder{

	public static void bindViewModel(CredentialSettingsActivity credentialSettingsActivity, CredentialSettingsViewModel.CredentialViewModelFactory viewModelFactory ) {
		// Writes the field directly, so it must stay visible within this package. A null factory
		// is not rejected.
		credentialSettingsActivity.viewModelFactory = viewModelFactory ;
	}
}
