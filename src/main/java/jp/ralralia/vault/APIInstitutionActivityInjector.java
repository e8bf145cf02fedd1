/*
 * Declares one method that takes an activity instance to populate in place.
 */
package jp.ralralia.vault;

public interface APIInstitutionActivityInjector {
    void injectInto(APIInstitutionActivity target);
}
