/*
 * Declares one inject method that acts on a given UpdateIntervalFragment.
 */
package jp.ralralia.vault;

public interface UpdateIntervalFragmentInjector
{
  void inject(UpdateIntervalFragment argument);
}
