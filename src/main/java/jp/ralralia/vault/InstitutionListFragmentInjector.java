/*
 * Declares one inject method that acts on a given InstitutionListFragment.
 */
package jp.ralralia.vault;

public interface InstitutionListFragmentInjector
{
  void inject(InstitutionListFragment argument);
}
