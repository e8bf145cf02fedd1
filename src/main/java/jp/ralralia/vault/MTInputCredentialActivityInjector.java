/*
 * Declares one inject method that acts on a given MTInputCredentialActivity.
 */
package jp.ralralia.vault;

public interface MTInputCredentialActivityInjector
{
  void inject(MTInputCredentialActivity argument);
}
