/*
 * Declares one inject method that acts on a given MTInstitutionGuideActivity.
 */
package jp.ralralia.vault;

public interface MTInstitutionGuideActivityInjector
{
  void inject(MTInstitutionGuideActivity argument);
}
