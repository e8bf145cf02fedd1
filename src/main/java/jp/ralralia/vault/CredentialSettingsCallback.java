package jp.ralralia.vault;

/**
 * Implementers receive the CredentialSettingsActivity to bind against.
 */
public interface CredentialSettingsCallback {
	public void bindSettingsActivity(CredentialSettingsActivity settingsActivity);
}
