/*
 * Declares one inject method that acts on a given CredentialSettingsFragment.
 */
package jp.ralralia.vault;

public interface CredentialSettingsFragmentInjector
{
  void inject(CredentialSettingsFragment argument);
}
