/*
 * Injection entry point that fills in an InstitutionListActivity's dependencies.
 */
package jp.ralralia.vault;

public interface InstitutionListActivityInjector {
    void injectActivity(InstitutionListActivity activity);
}
