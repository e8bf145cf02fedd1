/*
 * Callback interface whose implementers react to refresh and continue actions, taking no
 * arguments.
 */
package jp.ralralia.vault;

public interface InstitutionActionListener {
    void onRefresh();

    void onContinue();
}
