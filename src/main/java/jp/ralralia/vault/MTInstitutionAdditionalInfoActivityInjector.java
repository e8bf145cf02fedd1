/*
 * Declares one inject method that acts on a given MTInstitutionAdditionalInfoActivity.
 */
package jp.ralralia.vault;

public interface MTInstitutionAdditionalInfoActivityInjector
{
  void inject(MTInstitutionAdditionalInfoActivity argument);
}
