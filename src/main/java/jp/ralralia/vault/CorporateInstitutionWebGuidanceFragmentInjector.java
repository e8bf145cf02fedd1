/*
 * Declares the single entry point that fills dependencies on a
 * CorporateInstitutionWebGuidanceFragment.
 */
package jp.ralralia.vault;

public interface CorporateInstitutionWebGuidanceFragmentInjector {
  void inject(CorporateInstitutionWebGuidanceFragment corporateInstitutionWebGuidanceFragment);
}
